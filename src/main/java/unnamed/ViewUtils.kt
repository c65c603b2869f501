package unnamed

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Takes [view] out of the layout it is in, if any. */
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
