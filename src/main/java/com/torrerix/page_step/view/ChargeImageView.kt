package com.torrerix.page_step.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The red packet that charges: of its picture only the lower part, [setProgress] of it (0 to 1), shows. */
class ChargeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var progress = 1f

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(0f, height * (1 - progress), width.toFloat(), height.toFloat())
        super.draw(canvas)
        canvas.restore()
    }
}
