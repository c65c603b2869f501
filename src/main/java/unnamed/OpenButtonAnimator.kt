package unnamed

import android.view.View

/** The open button of a red packet pulses to draw the eye. */
object OpenButtonAnimator {
    fun startAnimation(view: View) {
        view.breathe()
    }
}
