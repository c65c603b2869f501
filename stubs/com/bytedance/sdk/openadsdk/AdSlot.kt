// Stand-in for the CSJ/Pangle ad SDK's ad request (com.bytedance.sdk.openadsdk, closed, not served). The stand-in
// service fills every request alike, so a slot keeps nothing of what it is built with.
package com.bytedance.sdk.openadsdk

class AdSlot private constructor() {
    class Builder {
        fun setCodeId(codeId: String?) = this
        fun setSupportDeepLink(support: Boolean) = this
        fun setAdCount(count: Int) = this
        fun supportIconStyle() = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = this
        fun withBid(adm: String?) = this
        fun build() = AdSlot()
    }
}
