package unnamed

import android.content.Context

object DensityUtils2 {
    /** [dp] in pixels of this screen. */
    fun dp2px(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    fun dpToPx(context: Context, dp: Int): Float = dp2px(context, dp)
}
