package com.torrerix.page_step.fragment

import android.content.Context
import android.graphics.PointF
import com.torrerix.page_step.utils.FlyDialogUtils

/**
 * The step page's reward flight (its FlyGoldView's points, in window coordinates): red packets burst at the
 * screen's centre, which the page fills ([portSrc]), and gather where the page shows the money ([landSrc]),
 * through FlyDialogUtils' FlyViewDialog, which draws its own red packets; [onEnd] runs once they have landed.
 */
class FlyGoldDialog(
    private val context: Context,
    addMoney: Float,
    portSrc: PointF,
    private val landSrc: PointF,
    portDisIcon: Int,
    landDisIcon: Int,
    private val onEnd: () -> Unit
) {
    fun show() {
        FlyDialogUtils.setTarget(landSrc.x, landSrc.y)
        FlyDialogUtils.startFly(context, onEnd)
    }
}
