/*
 * Extends BaseJsonViewData with three nullable URL strings, each null until assigned.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class FloatingRedPacketData : BaseJsonViewData() {
    var redPacketUrl: String? = null
    var titleUrl: String? = null
    var conUrl: String? = null
}
