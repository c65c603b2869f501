package com.torrerix.page_step.dialog

import com.torrerix.page_step.activity.AudioActivity
import com.torrerix.page_step.activity.AudioActivityShowFlyDialogRunnable
import com.torrerix.page_step.view.RedPacketFlyView

/**
 * The audio page's reward effect on its fly view: red packets burst, fly to the cash-out and the added money shows
 * (AudioActivityShowFlyDialogRunnable, then ShowFlyDialogEnd and AudioActivityFlyAnimation).
 */
class FlyDialog private constructor(private val layout: RedPacketFlyView, private val fly: Runnable) {

    fun show() {
        layout.post(fly)
    }

    class Builder(private val activity: AudioActivity) {
        private lateinit var layout: RedPacketFlyView
        private var addMoney = 0f

        fun setLayout(layout: RedPacketFlyView) = apply { this.layout = layout }

        fun setAddMoney(addMoney: Float) = apply { this.addMoney = addMoney }

        fun build() = FlyDialog(layout, AudioActivityShowFlyDialogRunnable(activity, addMoney))
    }
}
