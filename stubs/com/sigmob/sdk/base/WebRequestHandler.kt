// Stand-in for the Sigmob ad SDK's web-view client (com.sigmob.sdk, closed, not served): a plain WebViewClient
// that names the requests its subclasses may answer themselves: the ad page's MRAID script, which only the ad
// SDK serves.
package com.sigmob.sdk.base

import android.webkit.WebViewClient

open class WebRequestHandler : WebViewClient() {
    companion object {
        @JvmStatic
        fun isInterceptedUrl(url: String?) = url?.substringBefore('?')?.endsWith("mraid.js") == true
    }
}
