package unnamed

import com.torrerix.component.util.CalendarUtil
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {
    private const val DATE_PATTERN = "yyyy-M-d"
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000.0

    /** The day of [time] as the date pickers write it, e.g. 2024-3-9. */
    fun formatDate(time: Long): String = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(time)

    /** The start of the day that [date] (as [formatDate] writes it) names, in milliseconds. */
    fun parseDate(date: String): Long = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date)!!.time

    /** A count of seconds as minutes and seconds, e.g. 04:59. */
    fun formatTime(seconds: Int): String = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)

    /** How many calendar days lie from the day of [from] to the day of [to] (both in milliseconds). */
    fun daysBetween(from: Long, to: Long): Int = Math.round((CalendarUtil.dayOf(to) - CalendarUtil.dayOf(from)) / DAY_MILLIS).toInt()
}
