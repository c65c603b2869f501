// Stand-in for the CSJ/Pangle ad SDK's "dislike" menu (com.bytedance.sdk.openadsdk, closed, not served): only the
// callback type that the code implements; the stand-in never opens the menu.
package com.bytedance.sdk.openadsdk

interface TTAdDislike {
    interface DislikeInteractionCallback {
        fun onCancel()
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onShow()
    }
}
