/*
 * Extends BaseJsonViewData with two nullable strings, redPacketUrl and conUrl, initially null.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class TopGeniusGameViewData : BaseJsonViewData() {
    var redPacketUrl: String? = null
    var conUrl: String? = null
}
