/*
 * Handles broadcasts by their action. Every broadcast is first passed to PushAutoTrackHelper and
 * its action is logged. One action shows the notification through LingDongNotifiedHelper unless
 * LingDongConfig.lastNotifyTime already falls on today, then records the time and reports an
 * event. A second action is matched and does nothing.
 */
package com.valmefen.dong.notified.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.valmefen.dong.LingDongSdk
import com.valmefen.dong.notified.helper.LingDongNotifiedHelper
import com.relax.game.utils.util.DateTimeUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.LingDongConfig
import unnamed.LingDongTracker
import unnamed.StringDecoder

class LingDongNotifyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + intent?.action)
        // A null intent or an unmatched action falls through with no effect.
        when (intent?.action) {
            StringDecoder.decode("") -> {
                val lastNotifyTime = LingDongConfig.lastNotifyTime
                val notifiedToday = DateTimeUtil.isToday(lastNotifyTime)
                if (notifiedToday) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
                    return
                }
                // Uses the SDK context rather than the receiver's, and forces the display. The
                // time is stored only after show returns.
                LingDongNotifiedHelper.show(LingDongSdk.context(), force = true)
                LingDongConfig.lastNotifyTime = System.currentTimeMillis()
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
                LingDongTracker.report(StringDecoder.decode(""), "")
            }
            StringDecoder.decode("") -> {
            }

        }

    }
}
