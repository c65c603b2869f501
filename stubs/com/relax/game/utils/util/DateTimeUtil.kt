// Stand-in for the business SDK's date helper (com.relax.game, closed, not served).
package com.relax.game.utils.util

import java.util.Calendar

object DateTimeUtil {
    /** Whether [millis] falls on today's date, in the device's time zone. */
    fun isToday(millis: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
