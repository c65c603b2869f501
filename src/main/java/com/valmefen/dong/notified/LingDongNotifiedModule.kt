package com.valmefen.dong.notified

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valmefen.dong.LingDongSdk
import com.valmefen.dong.notified.receiver.LingDongNotifyReceiver
import unnamed.StringDecoder

object LingDongNotifiedModule {
    private val scheduler = Scheduler()

    fun scheduler() = scheduler

    /** Sends LingDongNotifyReceiver its notify broadcast every hour; the receiver shows the notification once a day. */
    class Scheduler {
        /** (Re)schedules the broadcast, the first an hour from now; a second start replaces the first's alarm. */
        fun start() {
            val context = LingDongSdk.context()
            // the action that the receiver shows the notification on, under the hidden name that it checks
            val intent = Intent(context, LingDongNotifyReceiver::class.java).setAction(StringDecoder.decode(""))
            val operation = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                    AlarmManager.INTERVAL_HOUR, operation)
        }
    }
}
