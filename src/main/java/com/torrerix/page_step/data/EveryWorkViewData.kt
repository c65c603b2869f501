/*
 * Extends BaseJsonViewData with an integer type that starts at 0, and five nullable URL strings
 * that start null.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class EveryWorkViewData : BaseJsonViewData() {
    var type: Int = 0
    var videoUrl: String? = null
    var signInUrl: String? = null
    var titleUrl: String? = null
    var tabUrl: String? = null
    var tab2Url: String? = null
}
