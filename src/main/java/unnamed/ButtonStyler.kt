package unnamed

import android.animation.ObjectAnimator
import android.view.View

/** The sign-in button breathes while it can be tapped; [refresh] stills it once it is disabled. */
object ButtonStyler {
    private var breath: ObjectAnimator? = null

    fun apply(view: View) {
        breath?.end()
        breath = view.breathe()
        refresh()
    }

    fun refresh() {
        val button = breath?.target as? View ?: return
        if (!button.isEnabled) {
            breath?.end()
            breath = null
        }
    }
}
