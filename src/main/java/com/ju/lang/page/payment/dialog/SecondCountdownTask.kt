/*
 * Ticks the reward timer once per second and shows it on the reward view; at zero, it stops the
 * minute ticker and calls dismiss instead of reposting.
 */
package com.ju.lang.page.payment.dialog

import unnamed.StringDecoder

class SecondCountdownTask(private val dialog: TorreRixZeroPurchaseFirstDialog) : Runnable {
    override fun run() {
        dialog.time--
        dialog.binding.reward.text = StringDecoder.decode("") + dialog.time + StringDecoder.decode("")
        if (dialog.time > 0) {
            dialog.secondHandler.postDelayed(this, 1000)
        } else {
            dialog.minuteHandler.removeCallbacks(dialog.minuteRunnable)
            dialog.dismiss()
        }
    }
}
