package com.torrerix.component.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatDialog
import com.torrerix.component.R
import java.util.Calendar

/**
 * Picks a date and a time of day: year, month (from 1), day, hour, minute and second, one wheel each,
 * starting at the given day and the current time. [setSecondVis] shows or hides the seconds wheel;
 * [onPick] gets the choice when the user confirms.
 */
class DateYMDHMPickDialog(
    context: Context,
    private val year: String,
    private val month: String,
    private val day: String,
    private val onPick: (DateTime) -> Unit
) : AppCompatDialog(context) {

    class DateTime(private val values: List<Int>) {
        fun year() = values[0]
        fun month() = values[1]
        fun day() = values[2]
        fun hour() = values[3]
        fun minute() = values[4]
    }

    private val now = Calendar.getInstance()
    private val pickers = listOf(
        wheel(1900, 2100, year.toInt()),
        wheel(1, 12, month.toInt()),
        wheel(1, 31, day.toInt()),
        wheel(0, 23, now.get(Calendar.HOUR_OF_DAY)),
        wheel(0, 59, now.get(Calendar.MINUTE)),
        wheel(0, 59, now.get(Calendar.SECOND))
    )

    private fun wheel(min: Int, max: Int, value: Int) = NumberPicker(context).apply {
        minValue = min
        maxValue = max
        this.value = value
        setFormatter { "%02d".format(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wheels = LinearLayout(context)
        pickers.forEach { wheels.addView(it, LinearLayout.LayoutParams(0, -2, 1f)) }
        val ok = Button(context).apply {
            setText(R.string.component_ok)
            setOnClickListener {
                onPick(DateTime(pickers.map { it.value }))
                dismiss()
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(wheels)
            addView(ok)
        })
    }

    fun setSecondVis(visible: Boolean) {
        pickers[5].visibility = if (visible) View.VISIBLE else View.GONE
    }
}
