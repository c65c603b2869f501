/*
 * Shows a dialog displaying the given text, with a del image, loaded through Glide from a decoded
 * string, that closes the dialog when tapped.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.torrerix.page_step.databinding.CommonSdkDialoigGameTipBinding
import com.torrerix.component.dialog.BaseDialog
import unnamed.StringDecoder

class GameTipDialog(val dialogContext: Context, val text :String) :
    BaseDialog<CommonSdkDialoigGameTipBinding>(dialogContext) {
    override fun onViewInflate() {
        Glide.with(dialogContext.applicationContext).load(StringDecoder.decode("")).into(binding.del)
        binding.del.setOnClickListener {
            dismiss()
        }
        // The text is set as given, so an empty string leaves the content view blank.
        binding.content.text = text
    }

    override fun createViewBinding(): CommonSdkDialoigGameTipBinding {
        return CommonSdkDialoigGameTipBinding.inflate(LayoutInflater.from(dialogContext))
    }
}
