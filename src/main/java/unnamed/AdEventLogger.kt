package unnamed

import android.util.Log

/** The ad code's log: events, info and errors under a tag. */
object AdEventLogger {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun logEvent(event: String?, msg: String?) {
        Log.i(event, msg.toString())
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
