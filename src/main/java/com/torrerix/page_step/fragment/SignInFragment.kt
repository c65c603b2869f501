/*
 * Shows a seven-day sign-in calendar, styled from JSON passed in the fragment arguments, and
 * records at most one sign-in per calendar day. onViewInflate forwards rewards, builds the seven
 * day cells and the button listener, applies styling and default images, and then marks the days
 * already signed. A tap on the button checks the stored last sign-in day against today, saves the
 * new state, repaints the cells and posts events on RewardEventBus. Rewards from the reward view
 * model are forwarded to the same bus.
 */
package com.torrerix.page_step.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.CalendarUtil
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.data.SignInViewData
import com.torrerix.page_step.databinding.CommonSdkFunFragmentSignInBinding
import com.torrerix.page_step.databinding.CommonSdkFunIncludeSignInBinding
import com.torrerix.page_step.viewmodel.SignInViewmodel
import unnamed.BaseJsonViewBinder
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.ToastUtils

class SignInFragment :
    BaseFragment<CommonSdkFunFragmentSignInBinding>() {
    private val viewmodel = SignInViewmodel()
    /**
     * Starts empty and is filled by initView. mutableSetOf keeps insertion order, so elementAt(i)
     * is the cell for day i+1.
     */
    private var viewSet: Set<CommonSdkFunIncludeSignInBinding> = mutableSetOf()
    private var data: SignInViewData = SignInViewData()
    private val adViewModel = RewardViewModel()

    private fun initData() {
        data.redPackUrl = StringDecoder.decode("")
        data.unSignRedPackUrl = StringDecoder.decode("")
        val arguments = arguments
        val viewInfoString = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (viewInfoString.isNotBlank()) {
            val gson = Gson()
            // Keeps the pre-parse defaults, because fromJson builds a fresh object that replaces
            // data.
            val defaults = data
            data = gson.fromJson(viewInfoString, SignInViewData::class.java)
            // Fall back to the default images when the arguments leave them out
            if (data.redPackUrl.isNullOrBlank()) data.redPackUrl = defaults.redPackUrl
            if (data.unSignRedPackUrl.isNullOrBlank()) data.unSignRedPackUrl = defaults.unSignRedPackUrl
            Glide.with(requireContext().applicationContext).load(StringDecoder.decode("")).apply{
                into(binding.titleIv)
            }
            binding.signIn.setBackgroundColor(Color.parseColor(data.themeColor))
            viewSet.forEach {
                it.day.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
            BaseJsonViewBinder.bind(data,binding.root)
        }
        // Runs even when no arguments were given, so the cells always get their images and the
        // numbers 1 to 7.
        setSignUrl()
    }


    private fun initView() {
        // Must run before initData and setSignInDayView, because both iterate over this set.
        viewSet = mutableSetOf(
            binding.day1,
            binding.day2,
            binding.day3,
            binding.day4,
            binding.day5,
            binding.day6,
            binding.day7
        )
        binding.signIn.setOnClickListener( View.OnClickListener{
            // Sign-in is limited per calendar day, not per 24 hours, because the check compares
            // day values from CalendarUtil.
            val today = CalendarUtil.dayOf(System.currentTimeMillis())
            if (viewmodel.getFunLastSignInDay(requireContext()) == today) {
                ToastUtils.showToast(
                    requireContext(),
                    StringDecoder.decode(""),
                    1000L
                )
                return@OnClickListener
            }
            // The state is saved before repainting, so setSignInDayView reads the updated count.
            viewmodel.setFunSignInDay(requireContext())
            viewmodel.saveFunLastSignInDay(requireContext())
            setSignInDayView()
            RewardEventBus.signInEvent().postValue(true)
            // The result arrives through rewardLiveData, which onViewInflate observes and
            // forwards.
            adViewModel.requestDoubledReward(
                doubling = false
            )
        })
    }

    private fun setSignInDayView() {
        val day = viewmodel.getFunSignInDay(requireContext())
        // For a stored count of 3, the cells for days 1 to 3 show the signed background and hide
        // the red-pack image. The later cells keep what setSignUrl drew.
        for (i in 0 until day) {
            viewSet.elementAt(i).day.setTextColor(Color.parseColor(StringDecoder.decode("")))
            viewSet.elementAt(i).signBg.visibility = View.VISIBLE
            viewSet.elementAt(i).redPackIv.visibility = View.INVISIBLE
            viewSet.elementAt(i).day.text = StringDecoder.decode("")
        }
    }

    private fun setSignUrl() {
        viewSet.forEachIndexed { index, commonSdkFunIncludeSignInBinding ->
            Glide.with(requireContext().applicationContext).load(data.redPackUrl).apply{
                into(commonSdkFunIncludeSignInBinding.redPackIv)
            }
            Glide.with(requireContext().applicationContext).load(data.unSignRedPackUrl).apply{
                into(commonSdkFunIncludeSignInBinding.signBg)
            }
            commonSdkFunIncludeSignInBinding.day.text = (index + 1).toString()
        }
    }

    override fun onViewInflate() {
        // Observing with viewLifecycleOwner stops the forwarding once the view is destroyed.
        adViewModel.rewardLiveData.observe(viewLifecycleOwner, object : Observer<RewardData> {
            override fun onChanged(rewardData: RewardData?) {
                RewardEventBus.rewardEvent().postValue(rewardData)
            }
        })
        initView()
        initData()
        // Called last so that signed days overwrite the default cell state that initData set
        // through setSignUrl.
        setSignInDayView()
    }

    override fun createViewBinding(): CommonSdkFunFragmentSignInBinding {
        return CommonSdkFunFragmentSignInBinding.inflate(LayoutInflater.from(context))
    }
}
