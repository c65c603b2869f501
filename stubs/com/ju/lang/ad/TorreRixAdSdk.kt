// Stand-in for the ad SDK that the com.ju.lang files sit on (com.ju.lang.ad, closed, not served): an ad service
// and an AliPay sign-in, neither of which can be had. Its rewarded ads (unnamed.RewardAd) show nothing and report
// a video played to its end; its AliPay binding binds nothing.
package com.ju.lang.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.RewardAd

class TorreRixAdSdk private constructor() {
    /** The stand-in needs no start-up. */
    fun isInitialized() = true

    fun getAdManager() = AdManager

    /** Reports, on the main thread, that no account was bound. */
    fun bindAliPay(activity: Activity, callback: (Boolean, String?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(false, null) }
    }

    object AdManager {
        fun createRewardAd(activity: Activity) = RewardAd()
    }

    companion object {
        private val instance = TorreRixAdSdk()

        fun getInstance() = instance
    }
}
