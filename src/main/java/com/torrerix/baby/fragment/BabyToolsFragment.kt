/*
 * Puts JSON-configured cards in a scrolling column read from a raw resource, and passes the
 * fragment's resume, pause and view-destroy callbacks on to them. onViewCreated parses the
 * resource once and adds the card for its "record" object, then one ComputeUtilsView per element
 * of its "compute" array. add gives each card its JSON, attaches it, calls its onCreate and keeps
 * it in cards for the later callbacks.
 */
package com.torrerix.baby.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.torrerix.baby.R
import com.torrerix.baby.view.ChildrenRecordView
import com.torrerix.baby.view.ComputeUtilsView
import com.torrerix.component.view.JsonBaseView
import org.json.JSONObject

/**
 * The baby tools page, a JSON page host: it creates the baby cards, hands each its JSON, and drives them
 * with the page's lifecycle: the baby-care card, then one compute card per tool (res/raw/baby_tools.json).
 */
class BabyToolsFragment : Fragment() {

    private val cards = mutableListOf<JsonBaseView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(requireContext()).apply { addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView: the ScrollView's only child is the vertical column.
        val list = (view as ScrollView).getChildAt(0) as LinearLayout
        val page = JSONObject(resources.openRawResource(R.raw.baby_tools).bufferedReader().use { it.readText() })
        // A missing "record" or "compute" key throws JSONException rather than skipping cards.
        add(list, ChildrenRecordView(requireContext()), page.getJSONObject("record"))
        val compute = page.getJSONArray("compute")
        for (i in 0 until compute.length()) add(list, ComputeUtilsView(requireContext()), compute.getJSONObject(i))
    }

    private fun add(list: LinearLayout, card: JsonBaseView, data: JSONObject) {
        card.setViewJson("")
        card.setDataJson(data.toString())
        card.setDataListJson("")
        // 8 dp in pixels: at density 2.0 this is 16 px on the left, top and right, with no bottom
        // margin.
        val margin = (8 * resources.displayMetrics.density).toInt()
        list.addView(card, LinearLayout.LayoutParams(-1, -2).apply { setMargins(margin, margin, margin, 0) })
        card.onCreate()
        cards.add(card)
    }

    override fun onResume() {
        super.onResume()
        cards.forEach { it.onResume() }
    }

    override fun onPause() {
        cards.forEach { it.onPause() }
        super.onPause()
    }

    override fun onDestroyView() {
        cards.forEach { it.onDestroy() }
        // Cleared so that a recreated view never drives cards that were already destroyed.
        cards.clear()
        super.onDestroyView()
    }
}
