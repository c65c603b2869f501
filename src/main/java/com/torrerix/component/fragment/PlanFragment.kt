/*
 * Loads plans from shared preferences, or from the component_plans string array when nothing is
 * saved, and shows them through PlanAdapter under a title drawn in a startColor-to-endColor
 * gradient. Clicks go to PlanFragmentItemClick, which gets this fragment. When the launched
 * activity returns RESULT_OK with a PLAN extra, the launcher's callback swaps the plan in and
 * saves the whole list.
 */
package com.torrerix.component.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.adapter.PlanAdapter
import com.torrerix.component.data.PlanData
import com.torrerix.component.databinding.ComponentFragmentPlanBinding
import com.torrerix.component.util.GlideUtils

/**
 * The plan page: the user's plans, kept on the device. A click opens the plan's calendar
 * (CalendarActivity, through PlanFragmentItemClick); the plan it hands back replaces the one of the same title.
 */
class PlanFragment : BaseFragment<ComponentFragmentPlanBinding>() {

    /**
     * Shared with the adapter by reference, so it is only changed in place, never reassigned.
     */
    val planList = mutableListOf<PlanData>()
    /**
     * bg, startColor and endColor are read in onViewInflate, so they must be set before the view
     * is created; the colours must parse with Color.parseColor, which throws otherwise.
     */
    var bg = ""
    var startColor = "#FF8A65"
    var endColor = "#FF5A36"
    private val adapter = PlanAdapter(planList)

    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val json = result.data?.getStringExtra(PLAN)
            if (result.resultCode != Activity.RESULT_OK || json == null) return@registerForActivityResult
            val plan = Gson().fromJson(json, PlanData::class.java)
            // Matched by title: with duplicate titles only the first is replaced, and an unknown
            // title is dropped without saving.
            val position = planList.indexOfFirst { it.title == plan.title }
            if (position >= 0) {
                planList[position] = plan
                adapter.notifyItemChanged(position)
                prefs().edit().putString(PLANS, Gson().toJson(planList)).apply()
            }
        }

    private fun prefs() = requireContext().getSharedPreferences(PLANS, Context.MODE_PRIVATE)

    override fun onViewInflate() {
        // Cleared because planList outlives the view and onViewInflate runs again for each new
        // view.
        planList.clear()
        val saved = prefs().getString(PLANS, null)
        if (saved != null) {
            planList.addAll(Gson().fromJson<List<PlanData>>(saved, object : TypeToken<List<PlanData>>() {}.type))
        } else {
            // The defaults live only in memory until the first accepted calendar result saves the
            // list.
            resources.getStringArray(R.array.component_plans).forEach { planList.add(PlanData(it)) }
        }
        binding.title.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        )
        if (bg.isNotBlank()) GlideUtils.loadBackground(bg, binding.root)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener(PlanFragmentItemClick(this))
    }

    override fun createViewBinding() = ComponentFragmentPlanBinding.inflate(LayoutInflater.from(requireContext()))

    companion object {
        /** The result extra of CalendarActivity: the plan as JSON. */
        const val PLAN = "plan"
        private const val PLANS = "component_plans"
    }
}
