/*
 * On any broadcast it passes the event to PushAutoTrackHelper, logs, and starts the
 * LingDongNotifiedModule scheduler, without checking the intent or its action.
 */
package com.valmefen.dong.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.valmefen.dong.notified.LingDongNotifiedModule
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.StringDecoder

class ActiveReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        LingDongNotifiedModule.scheduler().start()
    }
}
