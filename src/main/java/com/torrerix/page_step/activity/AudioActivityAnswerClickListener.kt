/*
 * Handles a tap on one answer option of the audio quiz. It compares the option's text with the
 * answer of AudioActivity's current question and, on a match, requests a reward through
 * adViewModel with doubling false. Either way it shows an AudioRewardDialog whose confirm advances
 * the activity to the next question and whose close ends the activity.
 */
package com.torrerix.page_step.activity

import android.app.Activity
import android.view.View
import com.torrerix.component.view.RoundTextView
import com.torrerix.page_step.dialog.AudioRewardDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ClickFilter

class AudioActivityAnswerClickListener(
    private val pair: Pair<RoundTextView, Any?>,
    private val activity: AudioActivity
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A tap that ClickFilter flags as too fast is only tracked, and no answer is checked.
        if (ClickFilter.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // With position -1, audioList is never indexed, and the tap is only tracked.
        if (activity.position != -1) {
            activity.stopTips()
            // Only the wrong-answer branch below sets RESULT_OK before finishing when its dialog
            // is closed.
            if (pair.first.text == activity.audioList[activity.position].resName) {
                //用户选择正确
                activity.adViewModel.requestDoubledReward(doubling = false)
                AudioRewardDialog(activity, true, confirmBlock = {
                    activity.nextQuestion()
                    activity.reInitView()
                }, closeBlock = {
                    activity.finish()
                }).show()
            } else {
                //失败
                AudioRewardDialog(activity, false, confirmBlock = {
                    activity.nextQuestion()
                    activity.reInitView()
                }, closeBlock = {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }).show()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
