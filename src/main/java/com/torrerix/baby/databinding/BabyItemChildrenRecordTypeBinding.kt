/*
 * Binds layout baby_item_children_record_type: a ConstraintLayout root with the type text and a
 * select view.
 */
package com.torrerix.baby.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torrerix.baby.R

/** The view binding of layout baby_item_children_record_type. */
class BabyItemChildrenRecordTypeBinding private constructor(
    private val rootView: ConstraintLayout,
    val type: TextView,
    val select: View
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The defaults inflate a detached root; with attachToParent true, the parent is what bind
         * receives.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.baby_item_children_record_type, parent, attachToParent))

        /**
         * Both ids must exist in the layout, since the two fields are non-null, and type must be a
         * TextView.
         */
        @JvmStatic
        fun bind(root: View) = BabyItemChildrenRecordTypeBinding(
            root as ConstraintLayout, root.findViewById(R.id.type), root.findViewById(R.id.select)
        )
    }
}
