package com.talratra.guang.pack.activity

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.sigmob.sdk.mraid2.BlankResponseInterceptor

/** The ad SDK's web view: a page's request for the MRAID script gets BlankResponseInterceptor's blank answer. */
open class YGSdkWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        webViewClient = BlankResponseInterceptor()
    }
}
