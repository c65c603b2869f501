/*
 * Extends BaseJsonViewData with five nullable URL strings, each null until a caller assigns it.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class WxImageAnimatorViewData : BaseJsonViewData() {
    var redPackUrl: String? = null
    var btUrl: String? = null
    var iconUrl: String? = null
    var corn1Url: String? = null
    var corn2Url: String? = null
}
