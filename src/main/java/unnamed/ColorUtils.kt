package unnamed

import android.graphics.Color

object ColorUtils {
    /** The colour given as "#RRGGBB" (or "#AARRGGBB"), with its opacity set to [alpha], from 0 to 1. */
    fun withAlpha(color: String, alpha: Float): Int {
        val rgb = Color.parseColor(color)
        return Color.argb((alpha * 255).toInt(), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }
}
