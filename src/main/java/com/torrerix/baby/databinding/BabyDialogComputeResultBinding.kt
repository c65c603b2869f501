/*
 * Binds layout baby_dialog_compute_result: a ConstraintLayout root with the dialogClose and
 * dialogCertain controls, the dialogTitle, and the text views dialogResult, dialogImpossible,
 * dialogTv and dialogImpossibleTv.
 */
package com.torrerix.baby.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torrerix.baby.R
import com.torrerix.component.view.RoundTextView

/** The view binding of layout baby_dialog_compute_result. */
class BabyDialogComputeResultBinding private constructor(
    private val rootView: ConstraintLayout,
    val dialogClose: TextView,
    val dialogImpossible: TextView,
    val dialogResult: TextView,
    val dialogTitle: TextView,
    val dialogTv: TextView,
    val dialogImpossibleTv: TextView,
    val dialogCertain: RoundTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.baby_dialog_compute_result, parent, attachToParent))

        /**
         * Each view is found by its snake_case id and passed in constructor order; a view missing
         * from the layout cannot be bound, as no field is nullable.
         */
        @JvmStatic
        fun bind(root: View) = BabyDialogComputeResultBinding(
            root as ConstraintLayout, root.findViewById(R.id.dialog_close),
            root.findViewById(R.id.dialog_impossible), root.findViewById(R.id.dialog_result),
            root.findViewById(R.id.dialog_title), root.findViewById(R.id.dialog_tv),
            root.findViewById(R.id.dialog_impossible_tv), root.findViewById(R.id.dialog_certain)
        )
    }
}
