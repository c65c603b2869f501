// Stand-in for the Sensors Analytics SDK's push tracking (closed, not served): it records nothing.
package com.sensorsdata.analytics.android.sdk.aop.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

object PushAutoTrackHelper {
    @JvmStatic
    fun onNewIntent(source: Any?, intent: Intent?) {}

    @JvmStatic
    fun onBroadcastReceiver(receiver: BroadcastReceiver?, context: Context?, intent: Intent?) {}
}
