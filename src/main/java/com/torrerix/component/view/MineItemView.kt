/*
 * Builds its row in code: a 24 dp icon, then after a 12 dp gap a 15 sp title that takes the
 * remaining width. Both are centred vertically in a row at least 52 dp tall, and setIcon and
 * setTitle change the two children.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** A row of the "mine" page: an icon and a title, clicked as a whole. */
class MineItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Pixels per dp, used for every size set in init.
     */
    private val density = resources.displayMetrics.density
    private val icon = ImageView(context)
    private val title = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = (52 * density).toInt()
        addView(icon, LayoutParams((24 * density).toInt(), (24 * density).toInt()))
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = (12 * density).toInt() })
        title.textSize = 15f
    }

    fun setIcon(@DrawableRes id: Int) = icon.setImageResource(id)

    fun setTitle(text: String) {
        title.text = text
    }
}
