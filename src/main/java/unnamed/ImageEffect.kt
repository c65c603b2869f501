package unnamed

import android.view.View

/** The open image of a red packet pulses to draw the eye. */
object ImageEffect {
    fun attach(view: View) {
        view.breathe()
    }
}
