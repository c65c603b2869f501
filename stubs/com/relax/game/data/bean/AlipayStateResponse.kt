// Stand-in for the business SDK's answer to "is an AliPay account bound?" (com.relax.game, closed, not served).
package com.relax.game.data.bean

class AlipayStateResponse(val data: State? = null) : BaseData() {
    class State(val bind: Boolean? = null)
}
