/*
 * Gives typed access to the plan page layout. inflate inflates component_fragment_plan, by default
 * without attaching it to a parent, and bind wraps the root with its title and recycler views.
 */
package com.torrerix.component.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torrerix.component.R

/** The view binding of layout component_fragment_plan. */
class ComponentFragmentPlanBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val recycler: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.component_fragment_plan, parent, attachToParent))

        /**
         * The root must be a LinearLayout holding views with ids title and recycler, or bind
         * throws.
         */
        @JvmStatic
        fun bind(root: View) = ComponentFragmentPlanBinding(
            root as LinearLayout, root.findViewById(R.id.title), root.findViewById(R.id.recycler)
        )
    }
}
