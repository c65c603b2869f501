package com.torrerix.component.view

import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.torrerix.component.R

/**
 * Clips a view, its background and content alike, to a rounded rectangle of the layout's `radius`
 * (default [defaultRadius] px); a negative radius makes it an oval.
 */
internal fun View.roundCorners(attrs: AttributeSet?, defaultRadius: Float) {
    val a = context.obtainStyledAttributes(attrs, R.styleable.RoundView)
    val radius = a.getDimension(R.styleable.RoundView_radius, defaultRadius)
    a.recycle()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (radius < 0) outline.setOval(0, 0, view.width, view.height)
            else outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
