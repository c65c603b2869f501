/*
 * Lists the given entries in a RecyclerView through ChildrenStoreAdapter, tinted with the data's
 * theme colour, and opens ChildrenDetailDialog with that same colour.
 */
package com.torrerix.baby.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.baby.adapter.ChildrenStoreAdapter
import com.torrerix.baby.data.ChildrenStoreData
import com.torrerix.baby.dialog.ChildrenDetailDialog
import com.torrerix.component.data.BaseJsonViewData

/** A page of the parenting store: its entries in a list; a tap shows the entry in ChildrenDetailDialog. */
class ChildrenStoreFragment(
    private val list: List<ChildrenStoreData> = listOf(),
    private val data: BaseJsonViewData = BaseJsonViewData()
) : Fragment() {

    /**
     * The adapter and RecyclerView are rebuilt each time the view is created. The same list feeds
     * the adapter and the click lookup, so position indexes straight into list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = ChildrenStoreAdapter()
        adapter.setThemeColor(data.themeColor)
        adapter.setList(list)
        // The dialog's callback is empty, so closing it changes nothing here.
        adapter.setOnItemClickListener { _, _, position ->
            ChildrenDetailDialog(requireContext(), list[position], data.themeColor) {}.show()
        }
        return RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
    }
}
