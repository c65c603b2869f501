/*
 * Renders a home-screen widget that shows one of two status texts, picked by battery charge level,
 * and makes its content area open a click intent supplied by the base class.
 */
package unnamed

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.BatteryManager
import android.widget.RemoteViews
import com.valmefen.dong.R

class ChargeWidgetProvider : WidgetProviderBase() {

    @SuppressLint("RemoteViewLayout")
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // A missing service throws instead of yielding an empty widget, and the cast below throws
        // ClassCastException if the service is not a BatteryManager.
        val batteryManager = context.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))
        batteryManager as BatteryManager


        // 获取当前的电池电量
        val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
       
        val remoteView = RemoteViews(
                context.packageName,
                R.layout.ld_widget_charge
        )
        // Capacity is a percentage, so 71 selects the first text and exactly 70 the second; an
        // unsupported property returns a very negative value and also lands in the second branch.
        if (batteryLevel > 70) {
            remoteView.setTextViewText(R.id.tv_state, StringDecoder.decode(""))
        } else {
            remoteView.setTextViewText(R.id.tv_state, StringDecoder.decode(""))
        }
        val clickPendingIntent = getClickPendingIntent(context, null)
        remoteView.setOnClickPendingIntent(R.id.ll_content, clickPendingIntent)
        // Replaces the whole view for this widget id, so every element must be set again on each
        // update.
        appWidgetManager.updateAppWidget(appWidgetId, remoteView)
    }
}
