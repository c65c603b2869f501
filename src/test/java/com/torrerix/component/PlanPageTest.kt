/*
 * Tests the plan page and the CalendarActivity it opens, with a plan passed as Gson JSON in both
 * directions. A tap on a plan row starts the calendar for result. The test then builds its own
 * CalendarActivity with the same plan, taps a day and hands the result back to MainActivity with
 * receiveResult, because Robolectric does not run the started activity. The calendar is also
 * checked alone: a second tap unmarks a day, and days after today set no result.
 */
package com.torrerix.component

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.app.MainActivity
import com.torrerix.app.openPage
import com.torrerix.app.R
import com.torrerix.component.activity.CalendarActivity
import com.torrerix.component.data.PlanData
import com.torrerix.component.fragment.PlanFragment
import com.torrerix.component.util.CalendarUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.StringDecoder
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PlanPageTest {

    private fun planPage(activity: MainActivity) = activity.openPage<PlanFragment>()

    /**
     * The recycler must already be laid out, or the !! throws on a missing view holder.
     */
    private fun row(page: PlanFragment, position: Int) =
        page.binding.recycler.findViewHolderForAdapterPosition(position)!!.itemView

    /** CalendarActivity with a plan, as it reads the plan extra. */
    private fun calendar(plan: PlanData) = Robolectric.buildActivity(
        CalendarActivity::class.java,
        Intent().putExtra(StringDecoder.decode(""), Gson().toJson(plan))
    ).setup().get()

    /**
     * Day d sits at position DAY_OF_WEEK of the 1st minus 2, plus d. With the 1st on a Wednesday
     * (4), day 1 is at position 3 and day 15 at 17. With the 1st on a Sunday (1), day 1 is at
     * position 0.
     */
    private fun dayCell(calendar: CalendarActivity, dayOfMonth: Int): TextView {
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val days = calendar.findViewById<RecyclerView>(com.torrerix.component.R.id.days)
        // A 1080 by 2000 layout gives every cell of the month a view holder.
        days.measure(0, 0); days.layout(0, 0, 1080, 2000)
        return days.findViewHolderForAdapterPosition(first.get(Calendar.DAY_OF_WEEK) - 2 + dayOfMonth)!!.itemView as TextView
    }

    @Test
    fun planPageListsPlansAndTheirCalendarMarksADay() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val page = planPage(controller.get())
        assertEquals(3, page.planList.size)
        val title = row(page, 0).findViewById<TextView>(com.torrerix.component.R.id.plan_title)
        assertEquals(page.planList[0].title, title.text.toString())

        row(page, 0).performClick()
        // The started intent is kept so that receiveResult can match it to the request.
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(CalendarActivity::class.java.name, started.intent.component!!.className)

        // the calendar marks today and hands the plan back to the page
        val calendar = calendar(page.planList[0])
        dayCell(calendar, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).performClick()
        val result = shadowOf(calendar)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(controller.get()).receiveResult(started.intent, result.resultCode, result.resultIntent)
        ShadowLooper.idleMainLooper()
        // The plan now holds exactly one day: today's, as CalendarUtil.dayOf gives it.
        assertEquals(listOf(CalendarUtil.dayOf(System.currentTimeMillis())), page.planList[0].days)
        val days = row(page, 0).findViewById<TextView>(com.torrerix.component.R.id.plan_days)
        // The row shows the plan_days text formatted with a count of 1.
        assertEquals(page.getString(com.torrerix.component.R.string.component_plan_days, 1), days.text.toString())

        // the page keeps it
        val again = planPage(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // A fresh MainActivity still sees the marked day, so the plan was stored and not only held
        // in memory.
        assertEquals(1, again.planList[0].days.size)
    }

    @Test
    fun calendarMarksOnlyDaysUpToTodayAndASecondTapUnmarks() {
        val now = Calendar.getInstance()
        val calendar = calendar(PlanData("Walk"))
        val today = dayCell(calendar, now.get(Calendar.DAY_OF_MONTH))
        today.performClick()
        today.performClick()
        // Marking and then unmarking today returns a plan equal to the one passed in, under the
        // PlanFragment.PLAN extra.
        assertEquals(PlanData("Walk"), Gson().fromJson(shadowOf(calendar).resultIntent.getStringExtra(PlanFragment.PLAN), PlanData::class.java))
        val last = now.getActualMaximum(Calendar.DAY_OF_MONTH)
        // A day after today exists only when today is not the month's last day.
        if (now.get(Calendar.DAY_OF_MONTH) < last) {
            val fresh = calendar(PlanData("Walk"))
            dayCell(fresh, last).performClick()
            // A tap on a future day sets no result at all.
            assertNull(shadowOf(fresh).resultIntent)
        }
    }
}
