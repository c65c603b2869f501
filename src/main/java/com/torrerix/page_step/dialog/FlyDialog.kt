package com.torrerix.page_step.dialog

import com.torrerix.page_step.activity.AudioActivity
import com.torrerix.page_step.activity.AudioActivityShowFlyDialogRunnable
import com.torrerix.page_step.view.RedPacketFlyView

/**
 * The audio page's reward effect on its fly view: red packets burst, fly to the cash-out and the added money shows
 * (AudioActivityShowFlyDialogRunnable, then ShowFlyDialogEnd and AudioActivityFlyAnimation).
 */
class FlyDialog private constructor(private val fly: Runnable) {

    fun show() {
        fly.run()
    }

    class Builder(private val activity: AudioActivity) {
        private var addMoney = 0f

        /** The caller's fly view: the runnable flies on the activity's own, which it is. */
        fun setLayout(layout: RedPacketFlyView) = this

        fun setAddMoney(addMoney: Float) = apply { this.addMoney = addMoney }

        fun build() = FlyDialog(AudioActivityShowFlyDialogRunnable(activity, addMoney))
    }
}
