/*
 * Extends BaseJsonViewData with three nullable strings, chestUrl, bgUrl and conUrl, all initially
 * null.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class CrashRedPacketData : BaseJsonViewData() {
    var chestUrl: String? = null
    var bgUrl: String? = null
    var conUrl: String? = null
}
