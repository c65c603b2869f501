/*
 * Shows a reward amount and lets the user double it. The first tap on the main button plays a
 * video ad. The dialog then requests a reward result and animates the amount from startMoney
 * toward endMoney over three seconds. The flags type, isLoading and isDoubling link the animation,
 * the LiveData observer and the button. endView runs once the later of the animation and the
 * response finishes. A second tap hands endMoney to reward and dismisses.
 */
package com.torrerix.page_step.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepDialogTurnTableBinding
import com.torrerix.page_step.utils.VideoUtils
import com.relax.game.business.ad.BusinessAdLoader

import unnamed.ClickFilter
import unnamed.DensityUtils
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.breathe

/**
 * startMoney is the amount shown at first and the value onDismiss gets when the dialog is closed.
 * reward gets the final amount when it is claimed.
 */
class ScrollTurnDialog(
    context: Context,
    private val startMoney: Float,
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val reward: (Float) -> Unit,
    private val stepViewData: StepViewData,
    private val onDismiss: (Float) -> Unit
) :
    BaseDialog<CommonSdkStepDialogTurnTableBinding>(context) {


    /**
     * 0 means a tap on turnDouble starts the ad flow. 1, set by endView, means a tap claims
     * endMoney.
     */
    private var type = 0
    private var turnButtonUrl = StringDecoder.decode("")
    private var getButtonUrl = StringDecoder.decode("")
    /**
     * The default target is double the start, so 1.5 becomes 3.0. The reward response replaces it.
     */
    private var endMoney: Float = startMoney * 2
    private val viewmodel = RewardViewModel()
    /**
     * isLoading is true while the three-second animation runs. isDoubling is true while the reward
     * response is pending. endView waits until both are false.
     */
    private var isLoading = false
    private var isDoubling = false
    /**
     * Swaps the progress group for the guide and the claim button, then shows the final amount.
     */
    private fun endView() {
        binding.turnTv.text = String.format(StringDecoder.decode(""), endMoney)
        binding.group.visibility = View.GONE
        binding.guideIv.visibility = View.VISIBLE
        binding.turnDouble.visibility = View.VISIBLE

        binding.isTurnGroup.visibility = View.VISIBLE
        type = 1

        // The sum is saved here, before any claim tap, so closing afterwards still leaves endMoney
        // in the saved total.
        saveTotalPoint()


    }

    private fun initData() {
        Glide.with(context.applicationContext)
            .load(turnButtonUrl)
            .into(binding.turnDouble)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.bottomIv)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.close)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.topIv)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.guideIv)

        GlideUtils.loadBackground(
            StringDecoder.decode(""),
            binding.layout_2
        )

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.isTurnIv)
    }

    /**
     * Only isMan 3 changes anything. Values 1, 2 and any other keep initData's images. This runs
     * after initData, so these loads replace the earlier ones.
     */
    private fun initDiffStyle() {
        when (stepViewData.isMan) {
            1 -> {

            }
            2 -> {

            }
            3 -> {
                Glide.with(context.applicationContext)
                    .load(StringDecoder.decode(""))
                    .into(binding.topIv)
                GlideUtils.loadBackground(
                    StringDecoder.decode(""),
                    binding.layout_2
                )


                // getButtonUrl is read later by showDoubleLoading. turnButtonUrl was already used
                // by initData, so it is loaded again just below.
                getButtonUrl = StringDecoder.decode("")
                turnButtonUrl = StringDecoder.decode("")

                Glide.with(context.applicationContext)
                    .load(turnButtonUrl)
                    .into(binding.turnDouble)
                Glide.with(context.applicationContext)
                    .load(StringDecoder.decode(""))
                    .into(binding.bottomIv)

            }
        }


    }

    private fun initView() {
        binding.turnTv.setTextSize(DensityUtils.dp2pxFloat(context, 56))
        binding.turnTv.textColor = Color.parseColor(StringDecoder.decode(""))

        binding.turnTv.text = String.format(StringDecoder.decode(""), startMoney)
        // Closing never calls reward. It only hands back startMoney.
        binding.close.setOnClickListener {
            onDismiss.invoke(startMoney)
            dismiss()
        }

        binding.turnTv.gravity = Gravity.CENTER

        ClickFilter.startFingerGuide(binding.guideIv, context)
        binding.turnDouble.breathe()
        binding.turnDouble.setOnClickListener {
            // Taps that come too quickly are dropped, so one press can't start two ad flows.
            if (ClickFilter.isFastClick()) {
                return@setOnClickListener
            }
            if (type == 0) {

                // Both failure and close lead to the loading step, so the reward request runs
                // whether or not the ad played.
                VideoUtils.playVideo(activity, object: BusinessAdLoader.AdListener
                {
                    override fun onFail() {
                        showDoubleLoading()
                    }

                    override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                        showDoubleLoading()
                    }

                    override fun onShow(ecpm: Int?) {}

                })

            } else {

                binding.isTurnGroup.visibility = View.GONE
                reward.invoke(endMoney)
                dismiss()

                type = 0
            }
        }
    }

    /**
     * Reads the stored total and writes it back with endMoney added. A saved 10 with endMoney 3
     * stores 13.
     */
    private fun saveTotalPoint() {
        val allMoney = viewmodel.getSavedTotalPoint(context)
        viewmodel.saveTotalPointOnce(allMoney + endMoney, context)

    }

    /**
     * INVISIBLE keeps the button's layout space while the progress group shows. isDoubling is set
     * before the request so that the observer's answer is what clears it.
     */
    private fun showDoubleLoading() {
        binding.guideIv.visibility = View.GONE
        binding.turnDouble.visibility = View.INVISIBLE
        Glide.with(context.applicationContext)
            .load(getButtonUrl)
            .into(binding.turnDouble)
        binding.group.visibility = View.VISIBLE
        isDoubling = true
        viewmodel.requestRewardState()
        startMyLoad()
    }

    /**
     * Drives a linear 0 to 1 fraction over 3000 ms, passes each value to updateValue, and calls
     * endAnimator when the animation ends.
     */
    private fun startLoad(updateValue: (Float) -> Unit, endAnimator: () -> Unit) {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                updateValue(value)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    endAnimator()
                }

                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
        }
        animator.start()
    }

    private fun startMyLoad() {
        isLoading = true
        startLoad({ value ->
            binding.loadingProgress.setProgress(value)
            // With startMoney 1 and endMoney 2, a fraction of 0.5 shows 1.5. If the response lands
            // mid-run, the new endMoney becomes the target from the next frame on.
            val changeMoney = startMoney + (endMoney - startMoney) * value
            binding.turnTv.text = String.format(StringDecoder.decode(""), changeMoney)

        }, {
            // 动画结束后的操作
            isLoading = false
            // The response hasn't arrived yet, so the observer will call endView instead.
            if (isDoubling) {
                return@startLoad
            }

            endView()

        })

    }

    override fun onViewInflate() {

        // Sets up the rolling characters that turnTv animates through when its text changes.
        binding.turnTv.setCharacterLists(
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
        binding.turnTv.setAnimationDuration(10)
        binding.turnTv.setAnimationInterpolator(AccelerateInterpolator())
        viewmodel.cashRewardLiveData.observe(lifecycleOwner, Observer {
            // optionPoint is divided by 10000 and added to startMoney. An optionPoint of 5000 with
            // startMoney 1 gives 1.5. A missing value leaves just startMoney.
            endMoney = (it?.data?.integral?.optionPoint ?: 0f)
            endMoney /= 10000
            endMoney += startMoney
            isDoubling = false
            // While the animation still runs, its end callback calls endView instead.
            if (isLoading) {

                return@Observer
            }
            endView()
        })
        // The observer is registered first. Then the views are set up, the default images load,
        // and the style variant overrides them.
        initView()
        initData()
        initDiffStyle()

    }

    override fun createViewBinding(): CommonSdkStepDialogTurnTableBinding {
        return CommonSdkStepDialogTurnTableBinding.inflate(LayoutInflater.from(context));
    }

}
