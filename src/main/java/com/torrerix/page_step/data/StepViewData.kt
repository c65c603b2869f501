package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

// The step page's style and art; also handed to the dialogs and, as JSON, to the payouts and audio pages
class StepViewData : BaseJsonViewData() {
    var chargeUrl: String = ""
    var unChargeUrl: String = ""
    var floatingGoldUrl: String? = null
    var redPacketUrl: String? = null
    var middleManUrl: String? = null
    var crashUrl: String? = null
    var crashStartColor: String? = null
    var crashEndColor: String? = null
    // The page style that the step page and its dialogs follow
    var isMan: Int = 0
    var isNewUser: Int = 0
    var actionTypeData: ActionTypeData? = null
}
