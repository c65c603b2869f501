package com.torrerix.page_step.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.relax.game.business.ad.BusinessAdLoader
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepDialogPayoutsBinding
import com.torrerix.page_step.utils.VideoUtils
import unnamed.ClickFilter
import unnamed.RewardViewModel

/**
 * The step page's payouts dialog, where its style has no payouts screen: the user's total (at most 149.9 until the
 * points are awarded, as the page shows it) and the daily videos that unlock the payout wheel. Its button plays a
 * video, which counts toward them, and asks the page's view model for the video's reward, which the page shows;
 * [onDismiss] runs when the dialog closes.
 */
class PayoutsDialog(
    context: Context,
    private val stepViewData: StepViewData,
    private val activity: Activity,
    private val viewmodel: RewardViewModel,
    lifecycleOwner: LifecycleOwner,
    private val onDismiss: () -> Unit
) : BaseDialog<CommonSdkStepDialogPayoutsBinding>(context) {

    override fun onViewInflate() {
        setOnDismissListener { onDismiss() }
        var total = viewmodel.getSavedTotalPoint(context)
        if (total >= 149.9f && !viewmodel.isPointsAwarded(context)) total = 149.9f
        val videos = if (viewmodel.isNewUserFlagSet(context)) 10 else 5
        binding.money.text = String.format("%.2f", total)
        binding.progressTv.text = "${viewmodel.getSavedTime(context)}/$videos"
        binding.watch.setBackgroundColor(Color.parseColor(stepViewData.themeColor))
        binding.close.setOnClickListener { dismiss() }
        binding.watch.setOnClickListener {
            if (ClickFilter.isFastClick()) return@setOnClickListener
            VideoUtils.playVideo(activity, object : BusinessAdLoader.AdListener {
                override fun onFail() = dismiss()

                override fun onShow(ecpm: Int?) {}

                override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                    viewmodel.requestDoubledReward(false, false)
                    dismiss()
                }
            })
        }
    }

    override fun createViewBinding() = CommonSdkStepDialogPayoutsBinding.inflate(LayoutInflater.from(context))
}
