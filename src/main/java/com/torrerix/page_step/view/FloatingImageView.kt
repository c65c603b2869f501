/*
 * A floating image with a label beneath it, which bobs up and down while it is on screen and, when
 * the image is tapped, starts a reward flow chosen by the label text. setText and setUrl store
 * their values and show them at once, and onAttachedToWindow shows them again and starts the
 * animator, which onDetachedFromWindow stops. Data given to withData is read only at tap time and
 * handed to the dialogs. Taps do nothing until setFloatingViewClickListener is called, and each
 * flow ends by calling that callback.
 */
package com.torrerix.page_step.view

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepViewFloatingBinding
import com.torrerix.page_step.dialog.CrashRedPacketDialog
import com.torrerix.page_step.dialog.LimitTimeDialog
import com.torrerix.page_step.utils.VideoUtils
import com.relax.game.business.ad.BusinessAdLoader
import unnamed.DensityUtils
import unnamed.StringDecoder

class FloatingImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    /**
     * Inflated without a parent, so init has to add the root itself; the root is also what the
     * animator moves.
     */
    private val binding =
        CommonSdkStepViewFloatingBinding.inflate(LayoutInflater.from(context))

    // Moves the root down and up by 10 around its rest position
    private val animator =
        ObjectAnimator.ofFloat(
            binding.root,
            StringDecoder.decode(""),
            0f,
            DensityUtils.dp2px(context, 10).toFloat(),
            0f,
            -DensityUtils.dp2px(context, 10).toFloat(),
            0f
        )

    /**
     * Kept in fields so onAttachedToWindow can bind them again after the view is detached and
     * attached once more.
     */
    private var url = StringDecoder.decode("")
    private var text = StringDecoder.decode("")

    /**
     * A default instance until withData replaces it; it is read at click time, so calling withData
     * after the click listener is set still takes effect.
     */
    private var data = StepViewData()

    init {
        addView(binding.root)
    }

    /**
     * Returns this so the call can be chained with the other setup calls.
     */
    fun withData(data: StepViewData): FloatingImageView {
        this.data = data
        return this
    }

    /**
     * Listeners are removed before cancel so none of them gets a callback; translationY is reset
     * because cancel leaves the view at its current animated offset.
     */
    fun stopAnimation() {
        animator.removeAllListeners()
        animator.cancel()
        binding.root.translationY = 0f
    }

    /**
     * Five evenly spaced keyframes make four legs of 750 ms each within the 3000 ms cycle, at
     * constant speed, looping until stopAnimation.
     */
    fun startAnimation() {
        animator.interpolator = LinearInterpolator()
        animator.duration = 3000
        animator.repeatMode = ObjectAnimator.RESTART
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
    }

    /**
     * The image is loaded again on every attach, and the animation restarts each time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Glide.with(context.applicationContext).load(url).into(binding.floatingIv)
        binding.floatingTv.text = text
        startAnimation()
    }

    /**
     * Stops the endless animator so it does not keep running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * Only the image is clickable, and each call replaces the earlier listener.
     */
    fun setFloatingViewClickListener(rewardCallBack: () -> Unit) {
        binding.floatingIv.setOnClickListener(FloatingClickListener(rewardCallBack))
    }

    inner class FloatingClickListener(private val rewardCallBack: () -> Unit) : OnClickListener {
        /**
         * The first branch that matches wins; if the label matches no branch, the tap does
         * nothing.
         */
        override fun onClick(view: View?) {
            // The label shown under the image decides which reward flow starts
            val floatingText = binding.floatingTv.text
            when (floatingText) {
                StringDecoder.decode("") -> {
                    // The lambda plays the video; when it runs depends on CrashRedPacketDialog.
                    CrashRedPacketDialog(context, data) {
                        VideoUtils.playVideo(
                            context as Activity,
                            CrashRedPacketAdListener(rewardCallBack)
                        )
                    }.show()
                }
                StringDecoder.decode("") -> {
                    VideoUtils.playVideo(
                        context as Activity,
                        VideoAdListener(rewardCallBack)
                    )
                }
                StringDecoder.decode("") -> {
                    LimitTimeDialog(context, data) {
                        VideoUtils.playVideo(
                            context as Activity,
                            LimitTimeAdListener(rewardCallBack)
                        )
                    }.show()
                }
            }
        }

        /**
         * The callback runs whether the ad fails or is closed, so the reward does not depend on
         * the ad showing; the ecpm value is ignored.
         */
        inner class VideoAdListener(private val rewardCallBack: () -> Unit) : BusinessAdLoader.AdListener {
            override fun onFail() {
                rewardCallBack()
            }

            override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                rewardCallBack()
            }

            override fun onShow(ecpm: Int?) {
            }
        }

        inner class LimitTimeAdListener(private val rewardCallBack: () -> Unit) : BusinessAdLoader.AdListener {

            override fun onFail() {
                rewardCallBack()
            }


            override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                rewardCallBack()
            }

            override fun onShow(ecpm: Int?) {
            }
        }

        inner class CrashRedPacketAdListener(private val rewardCallBack: () -> Unit) : BusinessAdLoader.AdListener {
            override fun onFail() {
                rewardCallBack()
            }

            override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                rewardCallBack()
            }

            override fun onShow(ecpm: Int?) {
            }
        }
    }

    /**
     * Changing the text also changes which flow the next tap starts, because onClick reads the
     * TextView.
     */
    fun setText(text: String) {
        this.text = text
        binding.floatingTv.text = this.text
    }

    /**
     * Loads the image right away even when the view is detached; onAttachedToWindow loads it
     * again.
     */
    fun setUrl(url: String) {
        this.url = url
        Glide.with(context.applicationContext).load(this.url).into(binding.floatingIv)
    }


}
