/*
 * Shows a rules dialog. BaseDialog's onViewInflate loads the close icon from an address given by
 * StringDecoder, makes that icon dismiss the dialog, and lets the ruler text scroll inside its own
 * view.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.page_step.databinding.CommonSdkStepDialogRulerBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class RulerDialog(context: Context) : BaseDialog<CommonSdkStepDialogRulerBinding>(context) {

    override fun onViewInflate() {

        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.close)
        binding.close.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // ScrollingMovementMethod lets the ruler TextView scroll long text by touch within its
        // fixed bounds.
        binding.ruler.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun createViewBinding(): CommonSdkStepDialogRulerBinding {
        return CommonSdkStepDialogRulerBinding.inflate(LayoutInflater.from(context))
    }
}
