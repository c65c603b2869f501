package com.torrerix.component.util

import java.util.Calendar

/**
 * Day keys: every form gives the start of the time's day (local time, in milliseconds),
 * so that values made by one form compare equal to values made by another.
 */
object CalendarUtil {

    fun dayOf(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    fun getDayStart(time: Long): Long = dayOf(time)

    fun getDayStartTime(time: Long): Long = dayOf(time)

    fun getDayTime(time: Long): Long = dayOf(time)

    fun toDayKey(time: Long): Long = dayOf(time)

    fun getDate(time: Long): Long = dayOf(time)
}
