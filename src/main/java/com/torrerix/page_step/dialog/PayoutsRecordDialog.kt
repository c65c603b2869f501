/*
 * Shows a dialog with two Glide-loaded images, close and nullIv, where tapping close dismisses it;
 * no record data is bound by this code.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.page_step.databinding.CommonSdkStepDialogRecordBinding
import unnamed.StringDecoder

class PayoutsRecordDialog(context: Context) :
    BaseDialog<CommonSdkStepDialogRecordBinding>(context) {
    override fun onViewInflate() {
        // Both images load with the application context, so the Glide requests follow the
        // application's lifecycle rather than this dialog's.
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.close)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.nullIv)
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    override fun createViewBinding(): CommonSdkStepDialogRecordBinding {
        return CommonSdkStepDialogRecordBinding.inflate(LayoutInflater.from(context))
    }
}
