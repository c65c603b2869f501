package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * Rolls an amount of money shown on screen: [start] shows the amount it starts from, [updateTarget] rolls it on to
 * the amount that is known later. [start]'s update gets each amount shown; its end runs when a roll is over.
 */
object MoneyAnimator {
    private const val ROLL_MILLIS = 1000L
    private var animator: ValueAnimator? = null
    private var shown = 0f
    private var onUpdate: (Float) -> Unit = {}
    private var onEnd: () -> Unit = {}

    fun start(from: Float, update: (Float) -> Unit, end: () -> Unit) {
        shown = from
        onUpdate = update
        onEnd = end
        roll(from)
    }

    fun updateTarget(target: Float) = roll(target)

    private fun roll(target: Float) {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = ValueAnimator.ofFloat(shown, target).apply {
            duration = ROLL_MILLIS
            addUpdateListener {
                shown = it.animatedValue as Float
                onUpdate(shown)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            start()
        }
    }
}
