/*
 * Extends BaseJsonViewData with three nullable URL strings: redPackUrl, consumerUrl and bgUrl.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class TabPayoutsData : BaseJsonViewData() {
    var redPackUrl: String? = null
    var consumerUrl: String? = null
    var bgUrl: String? = null
}
