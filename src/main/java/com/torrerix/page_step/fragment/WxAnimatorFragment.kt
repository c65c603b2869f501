/*
 * Shows an animated image view configured from JSON in the fragment arguments. On tap, it opens
 * PayoutsActivity with a StepViewData built from that configuration, ignoring fast repeated taps
 * via ClickFilter.
 */
package com.torrerix.page_step.fragment

import android.content.Intent
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.page_step.activity.PayoutsActivity
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.data.WxImageAnimatorViewData
import com.torrerix.page_step.databinding.CommonSdkIdiomFragmentWxImageAnimatorBinding
import unnamed.ClickFilter
import unnamed.StringDecoder

class WxAnimatorFragment : BaseFragment<CommonSdkIdiomFragmentWxImageAnimatorBinding>(){
    /**
     * Public and mutable. The click handler reads it at tap time, so it reflects the parsed
     * arguments once onViewInflate has finished.
     */
    var data = WxImageAnimatorViewData()

    override fun onViewInflate() {
        binding.view.setOnClickListener {
            if (ClickFilter.isFastClick()) {
                return@setOnClickListener
            }
            // Only the background image, its two gradient colors and the red-packet URL are copied
            // over, serialized as JSON into a single extra.
            startActivity(
                Intent(requireContext(), PayoutsActivity::class.java)
                    .putExtra(StringDecoder.decode(""), Gson().toJson(
                        StepViewData().apply {
                            crashUrl = data.bgImgUrl
                            crashStartColor = data.bgColorStart
                            crashEndColor = data.bgColorEnd
                            redPacketUrl = data.redPackUrl
                        }
                    )))
        }
        // When the argument is missing or blank, data keeps its defaults and the view never
        // receives setData.
        val dataRaw = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (dataRaw.isNotBlank()) {
            data = Gson().fromJson(dataRaw, WxImageAnimatorViewData::class.java)
            binding.view.setData(data)
        }
    }

    override fun createViewBinding(): CommonSdkIdiomFragmentWxImageAnimatorBinding {
        return CommonSdkIdiomFragmentWxImageAnimatorBinding.inflate(LayoutInflater.from(requireContext()))
    }
}
