// Stand-in for the CSJ/Pangle ad SDK's feed (native express) ad (com.bytedance.sdk.openadsdk, closed, not served):
// its view is empty. Rendering reports, on the main thread, a view rendered at no size; the view reports itself
// shown when it is put on screen.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

class TTNativeExpressAd(context: Context) {
    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View, type: Int)
        fun onAdShow(view: View, type: Int)
        fun onRenderFail(view: View, message: String?, code: Int)
        fun onRenderSuccess(view: View, width: Float, height: Float)
    }

    private var listener: ExpressAdInteractionListener? = null
    private val view: View = View(context).apply {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                listener?.onAdShow(v, 0)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    fun getMediaExtraInfo(): Map<String, Any> = emptyMap()

    fun setDownloadListener(listener: TTAppDownloadListener) {}

    fun setExpressInteractionListener(listener: ExpressAdInteractionListener) {
        this.listener = listener
    }

    fun render() {
        Handler(Looper.getMainLooper()).post { listener?.onRenderSuccess(view, 0f, 0f) }
    }

    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback) {}

    fun getExpressAdView() = view

    fun destroy() {
        listener = null
    }
}
