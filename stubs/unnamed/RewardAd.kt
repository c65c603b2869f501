// Part of the com.ju.lang.ad stand-in (closed ad SDK, not served): a rewarded video that shows nothing. Loading
// reports it loaded; showing reports, on the main thread, what a video played to its end reports.
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ju.lang.ad.constants.TorreRixAdState

class RewardAd {
    private var info: AdInfo? = null
    private var listener: AdStateListener? = null

    fun load(adId: String, listener: AdStateListener) {
        this.listener = listener
        info = AdInfo()
        report(TorreRixAdState.AD_LOADED)
    }

    fun show(activity: Activity) {
        info?.watched = true
        report(TorreRixAdState.AD_SHOWED, TorreRixAdState.VIDEO_FINISH, TorreRixAdState.STIMULATE_SUCCESS,
            TorreRixAdState.REWARD_FINISH, TorreRixAdState.AD_CLOSED)
    }

    fun getAdInfo() = info

    fun destroy() {
        listener = null
        info = null
    }

    private fun report(vararg states: TorreRixAdState) {
        Handler(Looper.getMainLooper()).post {
            for (state in states) {
                val adInfo = info ?: return@post // destroyed
                adInfo.state = state
                listener?.onStateChange(adInfo)
            }
        }
    }
}
