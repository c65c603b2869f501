/*
 * Binds layout baby_item_children_record: a ConstraintLayout root with the text views title, date,
 * lastTime and other over a bg view.
 */
package com.torrerix.baby.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torrerix.baby.R

/** The view binding of layout baby_item_children_record. */
class BabyItemChildrenRecordBinding private constructor(
    private val rootView: ConstraintLayout,
    val title: TextView,
    val date: TextView,
    val lastTime: TextView,
    val other: TextView,
    val bg: View
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Defaults leave the root detached; attachToParent true hands bind the parent instead.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.baby_item_children_record, parent, attachToParent))

        /**
         * Arguments follow the constructor's order: title, date, last_time, other, bg. Each must
         * exist in the layout with its field's type.
         */
        @JvmStatic
        fun bind(root: View) = BabyItemChildrenRecordBinding(
            root as ConstraintLayout, root.findViewById(R.id.title), root.findViewById(R.id.date),
            root.findViewById(R.id.last_time), root.findViewById(R.id.other), root.findViewById(R.id.bg)
        )
    }
}
