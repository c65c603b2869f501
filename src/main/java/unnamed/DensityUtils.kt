package unnamed

import android.content.Context

object DensityUtils {
    /** [dp] in whole pixels of this screen. */
    fun dp2px(context: Context, dp: Int): Int = (DensityUtils2.dp2px(context, dp) + 0.5f).toInt()
}
