/*
 * Binds layout baby_activity_compute_common: a LinearLayout root, the title, the entry fields
 * first and second, and the certain button.
 */
package com.torrerix.baby.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torrerix.baby.R
import com.torrerix.component.view.RoundTextView

/** The view binding of layout baby_activity_compute_common. */
class BabyActivityComputeCommonBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val first: EditText,
    val second: EditText,
    val certain: RoundTextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.baby_activity_compute_common, parent, attachToParent))

        /**
         * Views are passed by position in the constructor's order, and each id must exist with
         * that type, as the fields are non-null.
         */
        @JvmStatic
        fun bind(root: View) = BabyActivityComputeCommonBinding(
            root as LinearLayout, root.findViewById(R.id.title), root.findViewById(R.id.first),
            root.findViewById(R.id.second), root.findViewById(R.id.certain)
        )
    }
}
