package unnamed

import android.content.Context

object DensityUtils {
    /** [dp] in whole pixels of this screen. */
    fun dp2px(context: Context, dp: Int): Int = (dp2pxFloat(context, dp) + 0.5f).toInt()

    /** [dp] in pixels of this screen. */
    fun dp2pxFloat(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}
