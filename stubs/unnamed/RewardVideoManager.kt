// Part of the com.ju.lang.ad stand-in (closed ad SDK, not served): plays a rewarded video for a view's button. It
// shows nothing and reports, on the main thread, a video played to its end: rewarded, then closed.
package unnamed

import android.os.Handler
import android.os.Looper

object RewardVideoManager {
    fun playRewardVideo(viewId: Int, onReward: () -> Unit, onClose: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            onReward()
            onClose()
        }
    }
}
