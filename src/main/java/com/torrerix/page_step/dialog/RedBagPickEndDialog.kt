/*
 * Shows the end screen of a red-bag pick: Glide loads an image into the container, and tapping the
 * button closes this dialog and opens a fresh RedBagPickDialog, so the two dialogs can loop.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.page_step.databinding.RedBagPickEndDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class RedBagPickEndDialog(context: Context) : BaseDialog<RedBagPickEndDialogBinding>(context) {

    override fun onViewInflate() {
        Glide.with(context).load(StringDecoder.decode("")).into(binding.pickEndContainer)
        binding.pickEndBtn.setOnClickListener { view ->
            dismiss()
            RedBagPickDialog(context).show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun createViewBinding(): RedBagPickEndDialogBinding {
        return RedBagPickEndDialogBinding.inflate(LayoutInflater.from(context))
    }
}
