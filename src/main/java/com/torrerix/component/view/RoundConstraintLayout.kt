/*
 * Calls roundCorners once, at construction, with the layout attributes and 12 dp converted to
 * pixels, for example 36 px at density 3.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout with rounded corners (layout attribute `radius`). */
class RoundConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    init {
        roundCorners(attrs, 12 * resources.displayMetrics.density)
    }
}
