package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

/** An app widget provider that updates each of its widgets on its own. */
abstract class WidgetProviderBase : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { onUpdate(context, appWidgetManager, it) }
    }

    abstract fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int)

    /** What a click on the widget starts: [intent], or the app's start when null. */
    fun getClickPendingIntent(context: Context, intent: Intent?): PendingIntent = PendingIntent.getActivity(context, 0,
            intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
