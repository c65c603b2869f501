// Part of the com.ju.lang.ad stand-in (closed ad SDK, not served): it preloads nothing ahead, so every play
// loads its own ad.
package unnamed

import android.app.Activity

object RewardAdPreloader {
    fun isPreloaded(adId: String) = false

    fun getPreloadedAd(adId: String): RewardAd? = null

    fun setListener(adId: String, listener: AdStateListener) {}

    fun show(adId: String, activity: Activity) {}
}
