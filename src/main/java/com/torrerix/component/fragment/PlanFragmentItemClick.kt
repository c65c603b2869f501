/*
 * Handles a tap on a plan row by opening CalendarActivity through the fragment's launcher, passing
 * the tapped plan as JSON, its list index and the fragment's background and start and end colours
 * as extras.
 */
package com.torrerix.component.fragment

import android.content.Intent

import com.google.gson.Gson
import com.torrerix.component.activity.CalendarActivity
import com.torrerix.component.adapter.PlanAdapter

import unnamed.StringDecoder

class PlanFragmentItemClick(val fragment: PlanFragment):
    PlanAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val intent = Intent(fragment.requireContext(), CalendarActivity::class.java)
        // The position must be a valid index into fragment.planList, or this lookup throws.
        val data = Gson().toJson(fragment.planList[position])
        intent.putExtra(StringDecoder.decode(""), data)
        intent.putExtra(StringDecoder.decode(""), position)
        intent.putExtra(StringDecoder.decode(""), fragment.bg)
        intent.putExtra(StringDecoder.decode(""), fragment.startColor)
        intent.putExtra(StringDecoder.decode(""), fragment.endColor)
        fragment.launcher.launch(intent)
    }
}
