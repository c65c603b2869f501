/*
 * Binds layout baby_dialog_children_check: a ConstraintLayout root with the certain button, a
 * rounded container, an image iv and the text views content, title, secondTitle, pinyin and age.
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
import com.torrerix.component.view.RoundConstraintLayout
import com.torrerix.component.view.RoundTextView

/** The view binding of layout baby_dialog_children_check. */
class BabyDialogChildrenCheckBinding private constructor(
    private val rootView: ConstraintLayout,
    val certain: RoundTextView,
    val layout_2: RoundConstraintLayout,
    val content: TextView,
    val title: TextView,
    val secondTitle: TextView,
    val pinyin: TextView,
    val age: TextView,
    val iv: ImageView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Both defaults stand for the no-parent case; if attachToParent is true,
         * LayoutInflater.inflate returns the parent, and that is what bind casts.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.baby_dialog_children_check, parent, attachToParent))

        /**
         * Some field names differ from their ids: layout_2 holds view layout and secondTitle holds
         * second_title. The arguments follow the constructor's order, so reordering either list
         * binds the wrong views.
         */
        @JvmStatic
        fun bind(root: View) = BabyDialogChildrenCheckBinding(
            root as ConstraintLayout, root.findViewById(R.id.certain), root.findViewById(R.id.layout),
            root.findViewById(R.id.content), root.findViewById(R.id.title), root.findViewById(R.id.second_title),
            root.findViewById(R.id.pinyin), root.findViewById(R.id.age), root.findViewById(R.id.iv)
        )
    }
}
