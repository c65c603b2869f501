// Stand-in for the CSJ/Pangle ad SDK's ad loader (com.bytedance.sdk.openadsdk, closed, not served): every request
// is filled, on the main thread, with one feed ad that shows nothing.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class TTAdNative(private val context: Context) {
    interface NativeExpressAdListener {
        fun onError(code: Int, message: String?)
        fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>)
    }

    fun loadNativeExpressAd(slot: AdSlot, listener: NativeExpressAdListener) {
        Handler(Looper.getMainLooper()).post { listener.onNativeExpressAdLoad(listOf(TTNativeExpressAd(context))) }
    }
}
