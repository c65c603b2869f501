/*
 * Extends BaseJsonViewData with two nullable URL strings, both null until set.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class SignInViewData : BaseJsonViewData() {
    var redPackUrl: String? = null
    var unSignRedPackUrl: String? = null
}
