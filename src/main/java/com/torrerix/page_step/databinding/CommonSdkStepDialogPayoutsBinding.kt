/*
 * Binds the common_sdk_step_dialog_payouts layout to its ConstraintLayout root and four children:
 * the TextViews money and progressTv, the RoundTextView watch and the ImageView close. inflate
 * passes attachToParent straight to LayoutInflater and hands the result to bind, which looks up
 * each child by id.
 */
package com.torrerix.page_step.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torrerix.component.view.RoundTextView
import com.torrerix.page_step.R

/** The view binding of layout common_sdk_step_dialog_payouts. */
class CommonSdkStepDialogPayoutsBinding private constructor(
    private val rootView: ConstraintLayout,
    val money: TextView,
    val progressTv: TextView,
    val watch: RoundTextView,
    val close: ImageView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.common_sdk_step_dialog_payouts, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = CommonSdkStepDialogPayoutsBinding(
            root as ConstraintLayout, root.findViewById(R.id.money), root.findViewById(R.id.progress_tv),
            root.findViewById(R.id.watch), root.findViewById(R.id.close)
        )
    }
}
