// Stand-in for the CSJ/Pangle ad SDK's splash ad (com.bytedance.sdk.openadsdk, closed, not served): it shows no ad.
package com.bytedance.sdk.openadsdk

import android.view.ViewGroup

class CSJSplashAd {
    fun showSplashView(container: ViewGroup) {}
}
