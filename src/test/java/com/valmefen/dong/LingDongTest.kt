/*
 * Checks, through Robolectric's shadows of the alarm, notification and broadcast machinery, what
 * happens once the app has started. It covers the alarm scheduled at start, the notification its
 * broadcast posts, rescheduling on boot, and the widget update. All tests share the application
 * context and its system services. fireTheScheduledAlarm needs exactly one alarm to be pending.
 */
package com.valmefen.dong

import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ChargeWidgetProvider

/** The notification module and the charge widget, from the app's start (App, created from the manifest) as the manifest wires them. */
@RunWith(RobolectricTestRunner::class)
class LingDongTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(AlarmManager::class.java)
    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    private fun fireTheScheduledAlarm() {
        // single throws unless exactly one alarm is pending. Idling the main looper delivers the
        // broadcast it sends before the assertions run.
        shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSchedulersBroadcastShowsTheNotificationOnceADay() {
        fireTheScheduledAlarm()
        val shown = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Step", shown.extras.getCharSequence("android.title").toString())

        // With the first notification cleared, a second firing on the same day posts nothing.
        notificationManager.cancelAll()
        fireTheScheduledAlarm()
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    @Test
    fun aRebootRestartsTheScheduler() {
        // Removes the alarm scheduled at start, so any alarm seen afterwards can only come from
        // the boot broadcast.
        alarmManager.cancel(shadowOf(alarmManager).scheduledAlarms.single().operation)
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // The alarm set on boot repeats every hour.
        assertEquals(AlarmManager.INTERVAL_HOUR, shadowOf(alarmManager).scheduledAlarms.single().intervalMs)
    }

    /** The widget's update reaches ChargeWidgetProvider for its id and stops where it asks for a service by a hidden name. */
    @Test
    fun theWidgetsUpdateStopsAtTheHiddenServiceName() {
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1))
        val stop = assertThrows(NullPointerException::class.java) {
            context.sendBroadcast(update)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first frame of the thrown exception's stack lies in ChargeWidgetProvider, which
        // shows the update reached that provider.
        assertEquals(ChargeWidgetProvider::class.java.name, stop.stackTrace[0].className)
    }
}
