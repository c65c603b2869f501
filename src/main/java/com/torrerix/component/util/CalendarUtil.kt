package com.torrerix.component.util

import java.util.Calendar

/** Day keys: the start of the time's day (local time, in milliseconds), so that values for one day compare equal. */
object CalendarUtil {

    fun dayOf(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }
}
