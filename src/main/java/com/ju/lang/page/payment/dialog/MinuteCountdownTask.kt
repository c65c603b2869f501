/*
 * Each second, decrements the dialog's clock counter, redraws it, and reposts itself until its
 * callbacks are removed.
 */
package com.ju.lang.page.payment.dialog

class MinuteCountdownTask(private val dialog: TorreRixZeroPurchaseFirstDialog) : Runnable {
    override fun run() {
        dialog.minuteSecond--
        dialog.setCountDownTime()
        dialog.minuteHandler.postDelayed(this, 1000)
    }
}
