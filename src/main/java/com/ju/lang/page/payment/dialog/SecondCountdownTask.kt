package com.ju.lang.page.payment.dialog

import unnamed.v95

class SecondCountdownTask(private val dialog: TorreRixZeroPurchaseFirstDialog) : Runnable {
    override fun run() {
        dialog.time--
        dialog.binding.reward.text = v95.jfrbb("") + dialog.time + v95.jfrbb("")
        if (dialog.time > 0) {
            dialog.secondHandler.postDelayed(this, 1000)
        } else {
            dialog.minuteHandler.removeCallbacks(dialog.minuteRunnable)
            dialog.dismiss()
        }
    }
}
