/*
 * Binds layout baby_dialog_children_record_add: a ConstraintLayout root with a type picker (type,
 * arrow, recycler and the Group selectGroup), the time text, the lastTime and other entry fields,
 * a rounded container, a bg view, and the cancel and certain buttons.
 */
package com.torrerix.baby.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torrerix.baby.R
import com.torrerix.component.view.RoundConstraintLayout
import com.torrerix.component.view.RoundTextView

/** The view binding of layout baby_dialog_children_record_add. */
class BabyDialogChildrenRecordAddBinding private constructor(
    private val rootView: ConstraintLayout,
    val recycler: RecyclerView,
    val selectGroup: Group,
    val type: TextView,
    val cancel: RoundTextView,
    val time: TextView,
    val certain: RoundTextView,
    val lastTime: EditText,
    val other: EditText,
    val layout_2: RoundConstraintLayout,
    val bg: View,
    val arrow: ImageView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The defaults give an unattached root; with attachToParent true, inflate's result is the
         * parent, which bind must then be able to cast to ConstraintLayout.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.baby_dialog_children_record_add, parent, attachToParent))

        /**
         * selectGroup is a ConstraintLayout Group, whose visibility applies to all the views it
         * references. layout_2 holds id layout, and the arguments must keep the constructor's
         * order.
         */
        @JvmStatic
        fun bind(root: View) = BabyDialogChildrenRecordAddBinding(
            root as ConstraintLayout, root.findViewById(R.id.recycler), root.findViewById(R.id.select_group),
            root.findViewById(R.id.type), root.findViewById(R.id.cancel), root.findViewById(R.id.time),
            root.findViewById(R.id.certain), root.findViewById(R.id.last_time), root.findViewById(R.id.other),
            root.findViewById(R.id.layout), root.findViewById(R.id.bg), root.findViewById(R.id.arrow)
        )
    }
}
