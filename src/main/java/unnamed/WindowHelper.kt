package unnamed

import android.view.Window
import android.view.WindowManager

object WindowHelper {
    /** Hides the status bar over the window's content. */
    fun setFullScreen(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
