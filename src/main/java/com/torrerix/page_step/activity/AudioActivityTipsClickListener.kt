/*
 * Handles clicks on the audio screen's tips control. Quick repeat clicks are only reported to
 * analytics. Otherwise it opens a tips dialog whose reward action plays an ad: it shows a toast on
 * failure, and on success it requests a non-doubled AUDIO_TIPS reward.
 */
package com.torrerix.page_step.activity

import android.view.View
import com.torrerix.page_step.data.ActionTypeData
import com.torrerix.page_step.dialog.AudioTipsDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ClickFilter
import unnamed.StringDecoder
import unnamed.ToastUtils

class AudioActivityTipsClickListener(private val activity: AudioActivity) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The fast-click branch must call trackViewOnClick itself, since the early return skips
        // the call at the end.
        if (ClickFilter.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (activity.position != -1) {
            AudioTipsDialog(activity, StringDecoder.decode(""), {}, onReward = {
                activity.playAd({
                    ToastUtils.showToast(activity,StringDecoder.decode(""),1000)
                }, {
                    activity.adViewModel.requestDoubledReward(doubling = false, actionTypeData = ActionTypeData.AUDIO_TIPS)
                    ToastUtils.showToast(activity,StringDecoder.decode(""),1000)
                })
            }).show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
