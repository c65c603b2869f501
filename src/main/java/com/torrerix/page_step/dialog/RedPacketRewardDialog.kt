/*
 * Shows a red-packet reward dialog whose four images come from optional URLs; a blank URL either
 * falls back to an image address from StringDecoder or hides its view. BaseDialog calls
 * onViewInflate after inflation, which wires the close and reward buttons and starts the Glide
 * loads. Each button runs its caller's callback before dismissing.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.page_step.databinding.CommonSdkFunDialogNewRedPacketBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class RedPacketRewardDialog(
    context: Context,
    private val redPacketUrl: String? = "",
    private val titleUrl: String? = "",
    private val conUrl: String? = "",
    private val rewardBtUrl: String? = "",
    private val onClose: () -> Unit,
    private val onCertain: () -> Unit
) : BaseDialog<CommonSdkFunDialogNewRedPacketBinding>(context) {

    private fun initView() {
        // Both handlers call their callback before dismiss, so the caller's code runs while this
        // dialog is still attached.
        binding.close.setOnClickListener { view ->
            onClose.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.rewardBt.setOnClickListener { view ->
            onCertain.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Glide is bound to the application context, so these loads are not tied to the lifecycle
        // of the dialog's host.
        Glide.with(context.applicationContext)
            .load(if (redPacketUrl.isNullOrBlank()) StringDecoder.decode("") else redPacketUrl)
            .into(binding.redPacketIv)

        // Null, empty and whitespace-only values such as "  " all count as blank and hide topIv2.
        if (titleUrl.isNullOrBlank()) {
            binding.topIv2.visibility = View.GONE
        }
        Glide.with(context.applicationContext)
            .load(titleUrl)
            .into(binding.topIv2)
        if (conUrl.isNullOrBlank()) {
            binding.topIv1.visibility = View.GONE
        }
        Glide.with(context.applicationContext)
            .load(if (conUrl.isNullOrBlank()) StringDecoder.decode("") else conUrl)
            .into(binding.topIv1)


        Glide.with(context.applicationContext)
            .load(if (rewardBtUrl.isNullOrBlank()) StringDecoder.decode("") else rewardBtUrl)
            .into(binding.rewardBt)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.close)
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): CommonSdkFunDialogNewRedPacketBinding {
        return CommonSdkFunDialogNewRedPacketBinding.inflate(LayoutInflater.from(context))
    }
}
