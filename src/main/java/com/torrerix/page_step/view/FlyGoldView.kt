package com.torrerix.page_step.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.torrerix.page_step.R

/**
 * The step page's layer for the gold that a reward sends flying, laid over the whole page: the gold takes off
 * ("port") as red packets at the page's centre and lands as a coin at its top, where the page shows the money.
 * Points are in window coordinates.
 */
class FlyGoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val portXY: PointF get() = inWindow(width / 2f, height / 2f)
    val landXY: PointF get() = inWindow(width / 2f, 0f)
    val portIcon = R.mipmap.redpacket
    val landIcon = R.drawable.page_step_coin

    private fun inWindow(x: Float, y: Float): PointF {
        val location = IntArray(2)
        getLocationInWindow(location)
        return PointF(location[0] + x, location[1] + y)
    }
}
