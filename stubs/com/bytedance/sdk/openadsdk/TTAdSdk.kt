// Stand-in for the CSJ/Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk, closed, not served).
package com.bytedance.sdk.openadsdk

object TTAdSdk {
    @JvmStatic
    fun getAdManager() = TTAdManager
}

object TTAdManager {
    /** The token for a bidding auction: the stand-in service holds none, so it is empty. */
    fun getBiddingToken(slot: AdSlot, isExpress: Boolean, adType: Int) = ""
}
