package unnamed

import android.view.View

/** The double-reward button pulses to draw the eye. */
object DoubleButtonAnimator {
    fun startPulse(view: View) {
        view.breathe()
    }
}
