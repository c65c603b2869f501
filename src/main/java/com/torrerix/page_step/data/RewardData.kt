package com.torrerix.page_step.data

// The server's reward answer; the flags are set by the request that asked for it
class RewardData {
    var data: Data? = null
    var isDoubling: Boolean = false
    var isShowPayoutsDialog: Boolean = false
    var actionTypeData: ActionTypeData? = null

    class Data {
        var integral: Integral? = null
    }

    class Integral {
        var point: Float? = null
        var optionPoint: Float? = null
    }
}
