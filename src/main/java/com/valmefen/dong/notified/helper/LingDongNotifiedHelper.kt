package com.valmefen.dong.notified.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.valmefen.dong.R
import unnamed.NotificationHelper

object LingDongNotifiedHelper {
    private const val CHANNEL_ID = "ling_dong"
    private const val NOTIFY_ID = 1

    /** Posts the daily notification, which opens the app (its receiver keeps it to once a day). */
    fun show(context: Context, force: Boolean) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ld_notify_channel), NotificationManager.IMPORTANCE_DEFAULT))
            NotificationHelper.CustomNotificationBuilder(context, CHANNEL_ID)
        } else {
            NotificationHelper.CustomNotificationBuilder(context)
        }
        val open = PendingIntent.getActivity(context, 0,
                context.packageManager.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
        val notification = builder.setSmallIcon(R.drawable.ld_ic_notify)
                .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
                .setContentText(context.getString(R.string.ld_notify_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build()
        manager.notify(NOTIFY_ID, notification)
    }
}
