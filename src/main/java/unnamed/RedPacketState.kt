package unnamed

/** The red packet that the withdraw page can pay out: whether it is ready, and its amount. */
object RedPacketState {
    private var active = false
    private var amount = 0f

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setAmount(amount: Float) {
        this.amount = amount
    }

    fun isReady() = active

    fun getAmount() = amount
}
