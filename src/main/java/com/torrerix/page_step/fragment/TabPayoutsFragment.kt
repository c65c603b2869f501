/*
 * Displays a payouts tab that applies a JSON configuration from the fragment arguments, shows the
 * saved point total, and plays a fly-in animation when a reward arrives. onViewInflate registers
 * the reward-event observer first and then runs initView and initData. Each reward event updates
 * the stored points through RewardViewModel, refreshes the total, and animates the option amount.
 * showTotalMoney also runs on every resume, so the total shown is always read back from storage
 * rather than kept in this fragment.
 */
package com.torrerix.page_step.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.activity.PayoutsActivity
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.data.TabPayoutsData
import com.torrerix.page_step.databinding.CommonSdkViewTabPayoutsFragmentBinding
import com.torrerix.page_step.dialog.TabPayoutsCustomerDialog

import unnamed.ClickFilter
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import unnamed.StringDecoder

class TabPayoutsFragment : BaseFragment<CommonSdkViewTabPayoutsFragmentBinding>() {
    private val viewmodel = RewardViewModel()
    private var viewData: TabPayoutsData = TabPayoutsData()

    override fun onViewInflate() {
        // The observer is bound to viewLifecycleOwner, so events stop arriving once the fragment's
        // view is destroyed.
        RewardEventBus.rewardEvent().observe(viewLifecycleOwner) { e ->
            val rewardPoint = viewmodel.getRewardPoint(e)
            val optionPoint = viewmodel.getOptionRewardPoint(e)

            viewmodel.saveTotalPointOnce(rewardPoint, requireContext())


            // Points are added before showTotalMoney runs, so the refreshed text already includes
            // this event's reward.
            viewmodel.addRewardPoints(e, requireContext())
            showTotalMoney()


            showFlyDialog(optionPoint)


        }
        initView()
        initData()

    }

    private fun initData() {
        // A missing or blank argument keeps the default TabPayoutsData built in the field
        // initializer.
        val dataStr = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (dataStr.isNotBlank()) {
            viewData = Gson().fromJson<TabPayoutsData>(dataStr, TabPayoutsData::class.java)
        }
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on any other
        // string.
        binding.crashOut.setBackgroundColor(Color.parseColor(viewData.themeColor))


        Glide.with(requireContext().applicationContext).load(viewData.redPackUrl)
            .into(binding.redPackIv)
        Glide.with(requireContext().applicationContext).load(viewData.consumerUrl)
            .into(binding.customer)

        // A null bgUrl is passed as an empty string.
        GlideUtils.loadBackground(viewData.bgUrl ?: "", binding.layout_2)

    }

    private fun showTotalMoney() {
        val savedTotalPoint = viewmodel.getSavedTotalPoint(requireContext())
        binding.money.text = String.format(StringDecoder.decode(""), savedTotalPoint.toDouble())
        //未满足条件时最多只展示149.9


        if (savedTotalPoint >= 149.9) {
            if (!viewmodel.isPointsAwarded(requireContext())) {
                binding.money.text = String.format(StringDecoder.decode(""), 149.9f.toDouble())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The total is read again on resume, so changes made while another screen was open, such
        // as PayoutsActivity, appear here.
        showTotalMoney()

    }


    private fun initView() {

        binding.crashOut.setOnClickListener {
            // Repeated fast taps are ignored, so only one PayoutsActivity is started per burst.
            if (ClickFilter.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent(requireContext(), PayoutsActivity::class.java)
            val item = StepViewData()

            item.crashUrl = viewData.bgImgUrl

            item.crashStartColor = viewData.bgColorStart

            item.crashEndColor = viewData.bgColorEnd
            item.redPacketUrl = viewData.redPackUrl
            // The activity receives the item serialized as a JSON string.
            intent.putExtra(StringDecoder.decode(""), Gson().toJson(item))
            startActivity(intent)
        }
        binding.customer.setOnClickListener {
            TabPayoutsCustomerDialog(requireContext(), viewData).show()
        }
    }


    /**
    * 展示红包飞入动画
    */
    private fun  showFlyDialog(money: Float) {
        // post defers the work until after layout, so layout_2 and root have measured sizes.
        binding.flyView.post {
            // The target is the middle of layout_2's bottom edge: with x=20, width=300, y=100 and
            // height=200, it is (170, 300).
            val centerX = binding.layout_2.x + binding.layout_2.width / 2f
            val centerY = binding.layout_2.y + binding.layout_2.height.toFloat()

            binding.flyView.setTarget(centerX, centerY)

            binding.flyView.visibility = View.VISIBLE
            // The particles disperse from the centre of the root view, then gather at the target
            // in the callback.
            binding.flyView.startDisperse(
                binding.root.width.toFloat() / 2f, binding.root.height / 2f, 100f
            ) {
                binding.flyView.setTarget(centerX, centerY)
                binding.flyView.startGather {
                    binding.addTips.text =
                        "+" + String.format(StringDecoder.decode(""), money)
                    binding.addTips.visibility = View.VISIBLE

                    // After 1000 ms the tip and the fly view are both hidden again.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.addTips.visibility = View.GONE
                        binding.flyView.visibility = View.GONE
                    }, 1000)
                }
            }
        }

    }

    override fun createViewBinding(): CommonSdkViewTabPayoutsFragmentBinding {
        // The binding is inflated without a parent view.
        return CommonSdkViewTabPayoutsFragmentBinding.inflate(LayoutInflater.from(requireContext()))
    }
}
