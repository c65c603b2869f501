/*
 * Binds layout baby_item_children_store: a ConstraintLayout root with an image iv, a text tv and a
 * bg view.
 */
package com.torrerix.baby.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torrerix.baby.R

/** The view binding of layout baby_item_children_store. */
class BabyItemChildrenStoreBinding private constructor(
    private val rootView: ConstraintLayout,
    val iv: ImageView,
    val tv: TextView,
    val bg: View
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Defaults give a detached root; attachToParent true makes inflate return the parent,
         * which bind then casts.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.baby_item_children_store, parent, attachToParent))

        /**
         * Views are passed by position as iv, tv, bg, and each id must be found with its field's
         * type.
         */
        @JvmStatic
        fun bind(root: View) = BabyItemChildrenStoreBinding(
            root as ConstraintLayout, root.findViewById(R.id.iv), root.findViewById(R.id.tv),
            root.findViewById(R.id.bg)
        )
    }
}
