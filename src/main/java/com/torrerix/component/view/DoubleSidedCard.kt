package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A card with two faces: its first child is the front, shown at first, its second child the back.
 * [flip] turns it over to the back and then calls the listener given to [setOnTurnBack];
 * [flipBack] shows the front again, unless flipping is switched off by [isEnableFlip].
 */
class DoubleSidedCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isEnableFlip = true
    private var onTurnBack: () -> Unit = {}
    private var showsBack = false

    init {
        cameraDistance = 8000 * resources.displayMetrics.density
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        showFace()
    }

    fun setOnTurnBack(listener: () -> Unit) {
        onTurnBack = listener
    }

    fun flip() = turn(true, onTurnBack)

    fun flipBack() {
        if (isEnableFlip && showsBack) turn(false) {}
    }

    // a half turn to edge-on, the other face, then the half turn back
    private fun turn(toBack: Boolean, end: () -> Unit) {
        animate().cancel()
        animate().rotationY(90f).setDuration(150).withEndAction {
            showsBack = toBack
            showFace()
            rotationY = -90f
            animate().rotationY(0f).setDuration(150).withEndAction(end).start()
        }.start()
    }

    private fun showFace() {
        getChildAt(0)?.visibility = if (showsBack) View.INVISIBLE else View.VISIBLE
        getChildAt(1)?.visibility = if (showsBack) View.VISIBLE else View.INVISIBLE
    }
}
