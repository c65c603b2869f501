/*
 * Shows a two-choice prompt at full height: the given content text sits over two loaded images,
 * and each button runs its callback and then dismisses. The base dialog calls onViewInflate to
 * wire the buttons and fill the views.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.databinding.CommonSdkAudioDialogAdBinding
import unnamed.StringDecoder

/**
 * content becomes the tips text; onReward runs on the reward tap and onCancel on the cancel tap.
 */
class AudioTipsDialog (
    context: Context,
    private val content: String,
    private val onCancel: () -> Unit,
    private val onReward: () -> Unit
): BaseDialog<CommonSdkAudioDialogAdBinding>(context){

    private val audioUrl = StringDecoder.decode("")
    private val bgUrl = StringDecoder.decode("")
    private fun initData() {
        GlideUtils.loadImage(audioUrl, binding.playIv)
        GlideUtils.loadBackground(bgUrl, binding.adLayout)
        binding.tips.text = content
    }
    private fun initView() {
        // The callback runs before dismiss, while the dialog is still showing.
        binding.reward.setOnClickListener {
            onReward()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            onCancel()
            dismiss()
        }
    }
    override fun onViewInflate() {
        initView()
        initData()
    }

    override fun createViewBinding(): CommonSdkAudioDialogAdBinding {
        return CommonSdkAudioDialogAdBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Returning MATCH_PARENT asks for the dialog to span the full window height.
     */
    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
}
