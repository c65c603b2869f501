package unnamed

import java.util.Locale

object TimeFormatter {
    /** [seconds] as hours:minutes:seconds, two digits each. */
    fun formatTime(seconds: Int): String =
        String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
