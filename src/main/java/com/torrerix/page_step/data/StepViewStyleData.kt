/*
 * Extends BaseJsonViewData with two nullable strings, bgUrl and manIv, initially null.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class StepViewStyleData : BaseJsonViewData() {
    var bgUrl: String? = null
    var manIv: String? = null
}
