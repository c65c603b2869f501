package unnamed

import android.animation.Animator
import android.view.View

/** The breathing light on the withdraw button: one view at a time breathes until [stop]. */
object BreathHelper {
    private var breath: Animator? = null

    fun start(view: View) {
        stop()
        breath = view.breathe()
    }

    fun stop() {
        breath?.end()
        breath = null
    }
}
