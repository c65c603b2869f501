/*
 * Binds layout baby_dialog_children_name: a ConstraintLayout root holding a name field nameEt, a
 * date text dateEt with the icon dateIv, a rounded container and the cancel and certain buttons.
 */
package com.torrerix.baby.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torrerix.baby.R
import com.torrerix.component.view.RoundConstraintLayout
import com.torrerix.component.view.RoundTextView

/** The view binding of layout baby_dialog_children_name. */
class BabyDialogChildrenNameBinding private constructor(
    private val rootView: ConstraintLayout,
    val dateIv: ImageView,
    val nameEt: EditText,
    val dateEt: TextView,
    val layout_2: RoundConstraintLayout,
    val cancel: RoundTextView,
    val certain: RoundTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Without a parent the new root stays detached; passing true for attachToParent makes bind
         * receive the parent, since inflate then returns it.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.baby_dialog_children_name, parent, attachToParent))

        /**
         * dateEt is a TextView, not an EditText, and layout_2 is the view with id layout; every id
         * must be present, since none of the fields is nullable.
         */
        @JvmStatic
        fun bind(root: View) = BabyDialogChildrenNameBinding(
            root as ConstraintLayout, root.findViewById(R.id.date_iv), root.findViewById(R.id.name_et),
            root.findViewById(R.id.date_et), root.findViewById(R.id.layout), root.findViewById(R.id.cancel),
            root.findViewById(R.id.certain)
        )
    }
}
