package unnamed

import android.util.Log

/** Reports the notification module's events to the app's log: the app has no analytics service (README, stubs). */
object LingDongTracker {
    private const val TAG = "LingDongTracker"

    fun report(event: String, value: String) {
        Log.i(TAG, "$event $value")
    }
}
