/*
 * Builds a dialog whose openIv button runs the supplied callback and then closes, while close only
 * dismisses. onViewInflate wires the listeners first, then loads default images and a background
 * through Glide and GlideUtils, then lets initDifStyle replace some of them based on
 * stepViewData.isMan.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepDialogLimitTimeBinding
import unnamed.ClickFilter
import unnamed.StringDecoder
import unnamed.breathe

class LimitTimeDialog(
    context: Context,
    private val stepViewData: StepViewData,
    private val callback: () -> Unit
) :
    BaseDialog<CommonSdkStepDialogLimitTimeBinding>(context) {
    private fun initData() {
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.topIv)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.openIv)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.guideIv)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.close)
        GlideUtils.loadBackground(StringDecoder.decode(""),binding.layout_2)
    }


    /**
     * Must run after initData: when isMan is 3 it reloads topIv, openIv and the layout_2
     * background over the defaults, and any other value keeps the defaults unchanged.
     */
    private fun initDifStyle() {
        stepViewData.isMan.also {
            when (it) {
                3 -> {
                    Glide.with(context.applicationContext)
                        .load(StringDecoder.decode(""))
                        .into(binding.topIv)
                    GlideUtils.loadBackground(StringDecoder.decode(""),binding.layout_2)
                    Glide.with(context.applicationContext)
                        .load(StringDecoder.decode(""))
                        .into(binding.openIv)
                }
            }
        }
    }
    private fun initView() {
        // Closing through close skips the callback entirely.
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.openIv.breathe()
        ClickFilter
            .startFingerGuide(binding.guideIv,context)
        // A tap that ClickFilter.isFastClick reports as fast returns early, so the callback
        // neither runs nor closes the dialog.
        binding.openIv.setOnClickListener {
            // ignore the click while the helper blocks it
            if (ClickFilter
                .isFastClick()
            ) {
                return@setOnClickListener
            }
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            callback.invoke()
            dismiss()
        }
    }

    override fun onViewInflate() {
        initView()
        initData()
        initDifStyle()
    }

    override fun createViewBinding(): CommonSdkStepDialogLimitTimeBinding {
        return CommonSdkStepDialogLimitTimeBinding.inflate(LayoutInflater.from(context))
    }
}
