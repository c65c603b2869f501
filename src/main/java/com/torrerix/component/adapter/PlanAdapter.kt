/*
 * Binds each PlanData of the list it was given, held by reference, to a row inflated from
 * component_item_plan. It reports row clicks by position to a single optional listener.
 */
package com.torrerix.component.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.data.PlanData

/** The rows of the plan page: each plan's title and how many days it was done on. */
class PlanAdapter(private val list: List<PlanData>) : RecyclerView.Adapter<PlanAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.plan_title)
        val days: TextView = view.findViewById(R.id.plan_days)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.component_item_plan, parent, false))
        // adapterPosition is read at click time rather than bind time, so a moved row reports its
        // current index; with no listener set the click is ignored.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plan = list[position]
        holder.title.text = plan.title
        // The count fills the string's number argument, for example a plan done on 3 days formats
        // the resource with 3.
        holder.days.text = holder.itemView.resources.getString(R.string.component_plan_days, plan.days.size)
    }

    override fun getItemCount() = list.size
}
