package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.view.View

/**
 * The pages' guard against repeated taps: a tap within [FAST_CLICK_MILLIS] of the one before is a fast one.
 * Also the finger that moves over a button to show where to tap.
 */
object ClickFilter {
    private const val FAST_CLICK_MILLIS = 500L
    private var lastClickTime = -FAST_CLICK_MILLIS
    private var lastViewId = View.NO_ID

    /** True when this tap on the view [viewId] follows the last tap on it within [intervalMillis]. */
    fun isFastClick(intervalMillis: Long = FAST_CLICK_MILLIS, viewId: Int = View.NO_ID): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = viewId == lastViewId && now - lastClickTime < intervalMillis
        lastClickTime = now
        lastViewId = viewId
        return fast
    }

    /** Moves the guide finger back and forth over the button under it, until the finger leaves the window. */
    fun startFingerGuide(finger: View, context: Context) {
        val distance = DensityUtils.dp2px(context, 10).toFloat()
        finger.loop(
            1000L,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, distance, 0f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, distance, 0f)
        )
    }
}

/** Repeats an animation of the view until the view leaves the window. */
internal fun View.loop(durationMillis: Long, vararg values: PropertyValuesHolder): ObjectAnimator {
    val animator = ObjectAnimator.ofPropertyValuesHolder(this, *values)
    animator.duration = durationMillis
    animator.repeatCount = ValueAnimator.INFINITE
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            animator.cancel()
        }
    })
    animator.start()
    return animator
}

/** The view breathes: it shrinks a little and grows back, over and over. */
internal fun View.breathe(): ObjectAnimator = loop(
    1000L,
    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f, 1f),
    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f, 1f)
)
