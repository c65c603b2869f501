/*
 * Shows a reward dialog that loads a header image, a background and a close icon through Glide. It
 * tints the amount text and the confirm button with a theme colour, and prints money through a
 * format string. onViewInflate wires the click listeners before it fills in the views. The confirm
 * button runs onCertain first and then closes the dialog, while the close button only dismisses
 * it.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.databinding.CommonSdkFunDialogCrashRewardBinding
import unnamed.StringDecoder

class CrashCountDownDialog(
    context: Context,
    private val bgUrl: String? = "",
    private val conUrl: String? = "",
    private var themeColor: String? = StringDecoder.decode(""),
    private val money: Float,
    private val onCertain: () -> Unit,
):BaseDialog<CommonSdkFunDialogCrashRewardBinding>(context) {

    /**
     * Null or blank conUrl, bgUrl and themeColor fall back to a StringDecoder.decode value.
     * themeColor is overwritten in place so both parseColor calls below read the same string.
     * Color.parseColor throws IllegalArgumentException when that string is not a colour it
     * accepts.
     */
    private fun initData(){
        Glide.with(context.applicationContext).load(
            if(conUrl.isNullOrBlank()){
                StringDecoder.decode("")
            }else{
                conUrl
            }
        ).into(binding.topIv)
        GlideUtils.loadBackground(
            if(bgUrl.isNullOrBlank()){
                StringDecoder.decode("")
            }else{
                bgUrl
            }, binding.layout2
        )

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.close)

        if(themeColor.isNullOrBlank()){
            themeColor = StringDecoder.decode("")
        }
        binding.money.setTextColor(Color.parseColor(themeColor))
        binding.certain.setBackgroundColor(Color.parseColor(themeColor))

        binding.money.text = String.format(StringDecoder.decode(""),money)
    }

    private fun initView(){
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.certain.setOnClickListener {
            onCertain.invoke()
            dismiss()
        }
    }

    override fun onViewInflate() {
        initView()
        initData()
    }

    override fun createViewBinding(): CommonSdkFunDialogCrashRewardBinding {
        return CommonSdkFunDialogCrashRewardBinding.inflate(LayoutInflater.from(context))
    }
}
