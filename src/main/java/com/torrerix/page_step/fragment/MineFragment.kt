/*
 * Shows a profile-style page with menu rows, an avatar, a theme-coloured record button, a payouts
 * button and a points total. onViewInflate calls initView, which sets row icons, titles and click
 * handlers and then calls getData. getData parses a JSON argument into MineData and styles the
 * page from it. The payouts click reads the stored MineData only when tapped, so it forwards
 * whatever getData parsed. onResume rewrites the points total on every resume, separately from the
 * argument data.
 */
package com.torrerix.page_step.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.page_step.R
import com.torrerix.page_step.activity.PayoutsActivity
import com.torrerix.page_step.data.MineData
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkBaseFragmentMineBinding

import unnamed.AppConfig
import unnamed.PageNavigator
import unnamed.RewardViewModel
import unnamed.StringDecoder

class MineFragment : BaseFragment<CommonSdkBaseFragmentMineBinding>() {
    /**
     * Used only in onResume, to read the saved total point.
     */
    private val viewmodel = RewardViewModel()

    /**
     * Holds a default MineData until getData replaces it with the parsed argument; the payouts
     * click handler reads it later.
     */
    private var data: MineData = MineData()

    /**
     * If the argument string is missing or blank, this returns before touching any view, so the
     * layout's own defaults stay and data keeps its initial value.
     */
    private fun getData() {
        val dataJson = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (dataJson.isBlank()) return
        data = Gson().fromJson(dataJson, MineData::class.java)

        binding.apply {
            if (data != null) {
                tvTitle.text = StringDecoder.decode("")
                Glide.with(requireContext())
                    .load(data?.icon)
                    .placeholder(R.mipmap.common_sdk_ic_mine_avatar_default)
                    .into(ivAvatar)
                // The record row is shown only for a non-blank recordNumber; otherwise its
                // visibility is left as the layout set it.
                data?.recordNumber?.let {
                    if (!it.isNullOrBlank()) {
                        itemRecord.isVisible = true
                        tvRecord.text = "${data?.recordNumber}"
                    }
                }
                // The background gradient is applied only when both colours are present;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                if (!data?.startColour.isNullOrBlank() && !data?.endColour.isNullOrBlank()) {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                            Color.parseColor(data?.startColour),
                            Color.parseColor(data?.endColour)
                        )
                    )
                    root.background = gradientDrawable
                }
                // Only a showSetting of exactly 1 shows the setting row; 0, 2 or null hide it.
                itemSetting.isVisible = data?.showSetting == 1
                btnRecord.setBackgroundColor(Color.parseColor(data!!.themeColor))
            } else {
                // Defaults used when no page data is available
                tvTitle.text = StringDecoder.decode("")
                ivAvatar.setImageResource(R.mipmap.common_sdk_ic_mine_avatar_default)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        Color.parseColor(StringDecoder.decode("")),
                        Color.parseColor(StringDecoder.decode(""))
                    )
                )
                root.background = gradientDrawable
                itemSetting.isVisible = true
            }
        }
    }

    /**
     * Row setup and listeners come first and getData runs last, so the data-driven styling is
     * applied on top of this static setup.
     */
    private fun initView() {
        binding.apply {
            itemPrivacy.setIcon(R.mipmap.common_sdk_ic_mine_privacy_policy)
            itemPrivacy.setTitle(StringDecoder.decode(""))
            itemPrivacy.setOnClickListener {
                PageNavigator.openPrivacy(requireContext())
            }
            itemAgreement.setIcon(R.mipmap.common_sdk_ic_mine_user_agreement)
            itemAgreement.setTitle(StringDecoder.decode(""))
            itemAgreement.setOnClickListener {
                PageNavigator.openAgreement(requireContext())
            }
            itemFeedback.setIcon(R.mipmap.common_sdk_ic_mine_feedback)
            val baseConfig = AppConfig
            // The feedback row title is chosen from two config values, and the same test at the
            // record button decides whether that button is hidden.
            if (baseConfig.getFeedbackUrl() == StringDecoder.decode("") && baseConfig.getFeedbackChannel() == StringDecoder.decode("")) {
                itemFeedback.setTitle(StringDecoder.decode(""))
            } else {
                itemFeedback.setTitle(StringDecoder.decode(""))
            }
            itemFeedback.setOnClickListener {
                PageNavigator.openFeedback(requireContext())
            }
            itemSetting.setIcon(R.mipmap.common_sdk_ic_mine_setting)
            itemSetting.setTitle(StringDecoder.decode(""))
            itemSetting.setOnClickListener {
                PageNavigator.openSetting(requireContext())
            }

            if (baseConfig.getFeedbackUrl() == StringDecoder.decode("") && baseConfig.getFeedbackChannel() == StringDecoder.decode("")) {
                btnRecord.isVisible = false
            }
            // The intent is started only if some activity can resolve it, so a missing handler
            // leaves the tap with no effect instead of throwing ActivityNotFoundException.
            btnRecord.setOnClickListener {
                val uri = Uri.parse(StringDecoder.decode(""))
                val intent = Intent(StringDecoder.decode(""), uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
            }

            // The application context is passed to Glide rather than the fragment.
            Glide.with(requireContext().applicationContext)
                .load(StringDecoder.decode(""))
                .into(binding.payoutsBt)
            // Copies four background and packet fields from data into a StepViewData and sends it
            // as a JSON extra; fields absent from data go through as null.
            binding.payoutsBt.setOnClickListener {
                val intent = Intent(requireContext(), PayoutsActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), Gson().toJson(StepViewData().apply {
                    crashUrl = data?.bgImgUrl
                    crashStartColor = data?.bgColorStart
                    crashEndColor = data?.bgColorEnd
                    redPacketUrl = data?.redPackUrl
                }))
                startActivity(intent)
            }
        }
        getData()
    }

    /**
     * Reads the saved total on every resume, so a total changed while another screen was open
     * shows on return; it is formatted as a Double, so an integer point count of 12 reaches the
     * format as 12.0.
     */
    override fun onResume() {
        super.onResume()
        val totalPoint = viewmodel.getSavedTotalPoint(requireContext())
        binding.totalMoney.text = StringDecoder.decode("").format(totalPoint.toDouble())
    }

    override fun onViewInflate() {
        initView()
    }

    /**
     * Inflates from the fragment's context with no parent view group.
     */
    override fun createViewBinding(): CommonSdkBaseFragmentMineBinding {
        return CommonSdkBaseFragmentMineBinding.inflate(LayoutInflater.from(requireContext()))
    }

}
