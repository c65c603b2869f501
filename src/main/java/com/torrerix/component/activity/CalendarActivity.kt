package com.torrerix.component.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.component.data.PlanData
import com.torrerix.component.databinding.ComponentActivityCalendarBinding
import com.torrerix.component.fragment.PlanFragment
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.StringDecoder

/**
 * A plan's calendar: this month's days, the days the plan was done on marked. A tap on a day up to today
 * marks or unmarks it; the plan goes back to the plan page as the result (extra PlanFragment.PLAN).
 * Started by PlanFragmentItemClick with the plan, its position, the page's background and gradient colours.
 */
class CalendarActivity : BaseActivity<ComponentActivityCalendarBinding>() {

    private lateinit var plan: PlanData
    private val month = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }

    override fun createViewBinding() = ComponentActivityCalendarBinding.inflate(LayoutInflater.from(this))

    override fun onViewInflate() {
        plan = Gson().fromJson(intent.getStringExtra(StringDecoder.decode("")), PlanData::class.java) ?: PlanData()
        val bg = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        val startColor = intent.getStringExtra(StringDecoder.decode("")) ?: "#FF8A65"
        val endColor = intent.getStringExtra(StringDecoder.decode("")) ?: "#FF5A36"
        if (bg.isNotBlank()) GlideUtils.loadBackground(bg, binding.root)
        binding.header.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(parse(startColor), parse(endColor))
        )
        binding.title.text = plan.title
        binding.month.text = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(month.time)
        binding.days.layoutManager = GridLayoutManager(this, 7)
        binding.days.adapter = DayAdapter(parse(endColor))
    }

    /** The extras' keys are hidden and may read one another's value: what is no colour paints the default. */
    private fun parse(color: String) = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.parseColor("#FF5A36")
    }

    /** Marks or unmarks a day and hands the plan back. */
    private fun toggle(day: Long) {
        if (!plan.days.remove(day)) plan.days.add(day)
        setResult(RESULT_OK, Intent().putExtra(PlanFragment.PLAN, Gson().toJson(plan)))
    }

    private inner class DayAdapter(private val color: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // blank cells before the 1st, so that each day stands under its weekday (weeks start on Sunday)
        private val offset = month.get(Calendar.DAY_OF_WEEK) - 1
        private val today = CalendarUtil.dayOf(System.currentTimeMillis())

        override fun getItemCount() = offset + month.getActualMaximum(Calendar.DAY_OF_MONTH)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(-1, (44 * resources.displayMetrics.density).toInt())
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as TextView
            if (position < offset) {
                cell.text = ""
                cell.background = null
                cell.setOnClickListener(null)
                return
            }
            val day = CalendarUtil.dayOf((month.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, position - offset) }.timeInMillis)
            val done = day in plan.days
            cell.text = (position - offset + 1).toString()
            cell.setTextColor(if (done) Color.WHITE else if (day > today) Color.LTGRAY else Color.DKGRAY)
            cell.background = if (done) GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(color) } else null
            cell.setOnClickListener {
                if (day <= today) {
                    toggle(day)
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }
    }
}
