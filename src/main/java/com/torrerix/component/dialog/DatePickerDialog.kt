package com.torrerix.component.dialog

import android.content.Context
import java.util.Calendar

/** Picks a day, starting at today; [onDate] gets it when the user confirms (monthOfYear counts from 0). */
class DatePickerDialog(context: Context, onDate: (DateInfo) -> Unit) : android.app.DatePickerDialog(
    context,
    { _, year, month, day -> onDate(DateInfo(year, month, day)) },
    Calendar.getInstance().get(Calendar.YEAR),
    Calendar.getInstance().get(Calendar.MONTH),
    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
) {
    data class DateInfo(val year: Int, val monthOfYear: Int, val dayOfMonth: Int)
}
