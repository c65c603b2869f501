package com.torrerix.page_step.view

/** What RedPackRechargeView does when its CrashRedPacketDialog opens the packet; the dialog takes it as its open click. */
interface ChargeDialogCallback : () -> Unit {
    fun doChargeComplete()

    override fun invoke() = doChargeComplete()
}
