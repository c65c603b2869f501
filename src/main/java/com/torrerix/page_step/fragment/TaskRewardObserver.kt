package com.torrerix.page_step.fragment

import androidx.lifecycle.Observer
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.dialog.AutoRedPackDialog
import unnamed.RewardViewModel

/**
 * The step page's task reward (a new user's, or the one after the daily videos' wheel): it is saved as the page
 * saves a reward, then AutoRedPackDialog opens on it and offers to double it; what the dialog gives flies to the
 * page's money.
 */
internal class TaskRewardObserver(private val fragment: StepFragment) : Observer<RewardData> {
    private val viewmodel = RewardViewModel()

    override fun onChanged(data: RewardData?) {
        val context = fragment.requireContext()
        viewmodel.saveTotalPointOnce(viewmodel.getRewardPoint(data), context)
        viewmodel.addRewardPoints(data, context)
        AutoRedPackDialog(
            context, fragment.stepViewData.redPacketUrl ?: "", viewmodel.getOptionRewardPoint(data), fragment
        ) {
            fragment.showFlyDialog(it)
            fragment.showTotalMoney(viewmodel.getSavedTotalPoint(context))
        }.show()
    }
}
