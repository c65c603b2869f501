/*
 * Date extensions that format either with a pattern in the device's default locale or with a
 * formatter the caller supplies.
 */
package unnamed

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Date.formatDate(format:String): String {
    return formatDateWith(SimpleDateFormat(format, Locale.getDefault()))
}

internal fun Date.formatDateWith(formatter: DateFormat): String {
    return formatter.format(this)
}
