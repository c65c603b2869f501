package com.torrerix.page_step.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.torrerix.page_step.R

/**
 * The lucky wheel laid over a 3 x 3 grid: a frame, [setChannelWidth] wide, runs clockwise round the eight outer
 * cells (index 0 is the top left one) from [setCurrentIndex], three rounds and on to [setTargetIndex], where it stops.
 */
class WheelTurnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    // the grid cells of the ring, clockwise
    private val ring = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)
    private var currentIndex = 0
    private var targetIndex = 0
    private var channelWidth = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.page_step_gold)
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        invalidate()
    }

    fun setTargetIndex(index: Int) {
        targetIndex = index
    }

    fun setChannelWidth(width: Int) {
        channelWidth = width
        invalidate()
    }

    fun start(onStart: () -> Unit, onEnd: () -> Unit) {
        onStart()
        val from = currentIndex
        val steps = 3 * ring.size + (targetIndex - from + ring.size) % ring.size
        ValueAnimator.ofInt(0, steps).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addUpdateListener { setCurrentIndex((from + it.animatedValue as Int) % ring.size) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = ring[currentIndex]
        val centerX = (cell % 3 + 0.5f) * width / 3
        val centerY = (cell / 3 + 0.5f) * height / 3
        val half = channelWidth / 2f
        canvas.drawRect(centerX - half, centerY - half, centerX + half, centerY + half, paint)
    }
}
