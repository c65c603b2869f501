package unnamed

import com.valmefen.dong.LingDongSdk

/** The notification module's settings, kept in the app's store. */
object LingDongConfig {
    private const val LAST_NOTIFY_TIME = "ling_dong_last_notify_time"

    /** When the daily notification was last shown (ms since the epoch), 0 before the first. */
    var lastNotifyTime: Long
        get() = PreferenceStore.getPreferences(LingDongSdk.context()).getLong(LAST_NOTIFY_TIME, 0L)
        set(value) = PreferenceStore.getPreferences(LingDongSdk.context()).putLong(LAST_NOTIFY_TIME, value)
}
