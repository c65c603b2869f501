/*
 * Shows a dialog that plays a three-second animation, filling a progress bar and counting a ticker
 * up toward endMoney, then swaps the loading views for a reward button and a finger image.
 * onCreate inflates the layout, sizes the window, binds the views, wires the clicks and starts the
 * animation. startLoad drives a ValueAnimator whose frames reach startMyLoad through
 * UpdateValueListener and whose end reaches it through EndAnimatorListener. The isLoading flag is
 * shared between the animation and the close button. The URL setters return the dialog for
 * chaining and only touch views that onCreate has already bound.
 */
package com.torrerix.page_step.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.HorizontalProgressView
import com.torrerix.component.view.RoundTextView
import com.torrerix.page_step.R
import com.robinhood.ticker.TickerView
import unnamed.ClickFilter
import unnamed.StringDecoder

/**
 * endMoney is the amount the ticker reaches at the end; the reward click runs afterAnim and the
 * close click runs forceAnimFinish, each followed by dismiss.
 */
class BaseScrollTurnDialog(
        context: Context,
        private val endMoney: Float,
        @LayoutRes private val layoutId: Int,
        private val afterAnim: () -> Unit,
        private val forceAnimFinish: () -> Unit
) : AppCompatDialog(context) {

    private var turnTv: TickerView? = null

    private var progress: HorizontalProgressView? = null

    private var loadingTv: TextView? = null

    private var rewardTv: RoundTextView? = null
    private var bg: ImageView? = null

    private var finger: ImageView? = null

    private var close: ImageView? = null

    /**
     * Set when the animation starts and cleared only in its end callback, so the close button does
     * nothing for the whole three seconds.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setWindowSize()

        bg = findViewById(R.id.redPackUrl)
        turnTv = findViewById(R.id.turn_tv)
        loadingTv = findViewById(R.id.loading_tv)
        progress = findViewById(R.id.progress)
        rewardTv = findViewById(R.id.reward)
        finger = findViewById(R.id.fingerUrl)
        close = findViewById(R.id.close)


        // The character lists set which characters the ticker can scroll through between values.
        turnTv?.apply {
            setCharacterLists(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
            // A 10 ms ticker transition keeps each text change short, because startMyLoad sets new
            // text on every animator frame.
            setAnimationDuration(10)
            setAnimationInterpolator(AccelerateInterpolator())
        }

        // This button is only made visible by endView, so in practice it is tapped after the count
        // has finished.
        rewardTv?.setOnClickListener {
            afterAnim.invoke()
            dismiss()
        }

        // Closing is ignored while the loading animation is running
        close?.setOnClickListener {
            if (!isLoading) {
                forceAnimFinish.invoke()
                dismiss()
            }

        }

        startMyLoad()
    }

    /**
     * Does nothing to the view if called before onCreate, because close is still null then.
     */
    fun setCloseUrl(url: String): BaseScrollTurnDialog {
        close?.let {
            Glide.with(context.applicationContext).load(url).into(it)
        }
        return this
    }

    fun setBgUrl(url: String): BaseScrollTurnDialog {
        bg?.let {
            GlideUtils.loadImage(url, it)
        }
        return this
    }

    fun setFingerUrl(url: String): BaseScrollTurnDialog {
        finger?.let {
            Glide.with(context.applicationContext).load(url).into(it)
        }
        return this
    }

    /**
     * 设置窗口样式
     */
    private fun setWindowSize() {
        // The window can be null, so nothing is applied in that case; the transparent background
        // lets the layout draw its own shape.
        window?.apply {
            //设置window普通背景
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.width = getDialogWidth()
            params.height = getDialogHeight()
            //设置窗口居中
            params.gravity = getGravity()
            attributes = params
        }
    }

    /**
     * 获取dialog的宽
     */
    private fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * 获取dialog的高
     */
    private fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Animates a fraction from 0 to 1 at even speed over 3000 ms; each frame's fraction goes to
     * updateValue and endAnimator runs once when it ends.
     */
    private fun startLoad(updateValue: (Float) -> Unit, endAnimator: () -> Unit) {
        //属性动画实现(实现动画的核心代码)
        val anim = ValueAnimator.ofFloat(0f, 1f)
        //动画的持续时间，执行多久？
        anim?.duration = 3000
        //LinearInterpolator为匀速效果，Accelerate为加速效果，Decelerate为减速效果
        anim?.interpolator = LinearInterpolator()
        anim?.addUpdateListener(UpdateValueListener(updateValue))
        anim?.addListener(EndAnimatorListener(endAnimator))
        anim?.start()
    }

    private fun startMyLoad() {
        isLoading = true
        // For each frame the fraction sets the progress and scales endMoney; for example, endMoney
        // 5 at fraction 0.5 gives 2.5.
        startLoad({
            progress?.setProgress(it)
            val value = endMoney * it
            turnTv?.setText(
                StringDecoder.decode("")
                    .format(
                        if (value > 0.01) {
                            value
                        } else {
                            0.01f
                        }
                    )
            )
        }) {
            // Clears the flag before switching views, so close works again once the reward is
            // shown.
            isLoading = false
            endView()
        }
    }

    /**
     * Hides the loading text and progress bar, shows the reward button and finger, then passes the
     * finger view to ClickFilter.startFingerGuide.
     */
    private fun endView() {
        loadingTv?.visibility = View.GONE
        progress?.visibility = View.GONE
        rewardTv?.visibility = View.VISIBLE
        finger?.visibility = View.VISIBLE
        finger?.let {
            ClickFilter.startFingerGuide(it, context)
        }
    }

    /**
     * 获取重心位置
     */
    private fun getGravity(): Int {
        return Gravity.CENTER
    }
}
