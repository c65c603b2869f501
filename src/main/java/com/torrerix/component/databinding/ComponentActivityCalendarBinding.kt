/*
 * Gives typed access to the calendar layout's root and its header, title, month and days views.
 * inflate inflates component_activity_calendar, by default unattached, and passes the result to
 * bind, which looks each view up by id.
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

/** The view binding of layout component_activity_calendar. */
class ComponentActivityCalendarBinding private constructor(
    private val rootView: LinearLayout,
    val header: LinearLayout,
    val title: TextView,
    val month: TextView,
    val days: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.component_activity_calendar, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = ComponentActivityCalendarBinding(
            root as LinearLayout, root.findViewById(R.id.header), root.findViewById(R.id.title),
            root.findViewById(R.id.month), root.findViewById(R.id.days)
        )
    }
}
