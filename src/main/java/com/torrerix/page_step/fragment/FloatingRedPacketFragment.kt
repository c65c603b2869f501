/*
 * Shows a floating red-packet image whose visibility follows the reward view model's new-user
 * state, and grants a reward after a video ad. Each change in the app's foreground state asks the
 * view model to run the new-user process, unless its task is already finished. The view model's
 * answer on newUserLiveData then shows or hides the root view. Tapping the image opens a reward
 * dialog whose confirm action plays a video, and reward results are forwarded to the shared reward
 * event bus.
 */
package com.torrerix.page_step.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.page_step.data.FloatingRedPacketData
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.databinding.CommonSdkFunFragmentFloatingRedPacketBinding
import com.torrerix.page_step.dialog.RedPacketRewardDialog
import com.torrerix.page_step.utils.VideoUtils
import com.relax.game.business.ad.BusinessAdLoader
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import unnamed.AppStateStore
import unnamed.StringDecoder
import unnamed.ToastUtils

class FloatingRedPacketFragment: BaseFragment<CommonSdkFunFragmentFloatingRedPacketBinding>() {
    /**
     * Replaced by a new object when the JSON argument is present, so the defaults must be applied
     * again after parsing.
     */
    var data: FloatingRedPacketData = FloatingRedPacketData()
    val viewmodel = RewardViewModel()
    override fun onDestroy() {
        super.onDestroy()
        // Resets the new-user flag that the visibility observer sets to true when it shows the
        // view.
        viewmodel.setNewUserFlag(requireContext(), false)
    }
    override fun onViewInflate() {
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than when the fragment is.
        viewmodel.rewardLiveData.observe(viewLifecycleOwner, object : Observer<RewardData> {
            override fun onChanged(data: RewardData?) {
                RewardEventBus.rewardEvent().postValue(data)
            }
        })
        viewmodel.newUserLiveData.observe(viewLifecycleOwner, object : Observer<Boolean>{
            override fun onChanged(b: Boolean?) {
                // A finished task also shows the view even when the posted value is false or null.
                // Only an explicit true counts as a new user.
                if (b==true || viewmodel.isTaskFinished(requireContext())){
                    viewmodel.setNewUserFlag(requireContext(), true)
                    binding.root.visibility = View.VISIBLE
                }else{
                    binding.root.visibility = View.GONE
                }
            }
        })

        AppStateStore.foregroundLiveData().observe(viewLifecycleOwner, object : Observer<Boolean>{
            override fun onChanged(b: Boolean?) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + StringDecoder.decode(if (b!!) "" else ""))
                // Once the task is finished, no more new-user requests are made, so visibility
                // changes only if newUserLiveData posts again.
                if (viewmodel.isTaskFinished(requireContext())){
                    return
                }
                viewmodel.requestNewUserProcess()
            }
        })

        binding.redPackIv.setOnClickListener {
            RedPacketRewardDialog(
                requireContext(),
                data.redPacketUrl,
                data.titleUrl,
                data.conUrl,
                onClose = {}
            ) {
                // Runs when the dialog invokes its trailing action. Passing onClose = {} means
                // closing the dialog does nothing.
                VideoUtils.playVideo(requireActivity(), object : BusinessAdLoader.AdListener {
                    override fun onFail() {
                        binding.root.visibility = View.GONE
                        // Failure and close end the same way: the packet hides and a non-doubled
                        // reward is requested, whose result arrives through rewardLiveData.
                        viewmodel.requestDoubledReward(
                            doubling = false
                        )
                        ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
                    }

                    override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                        binding.root.visibility = View.GONE
                        viewmodel.requestDoubledReward(
                            doubling = false
                        )
                        ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
                    }

                    // Showing the ad needs no action, because the outcome is handled in onFail or
                    // onClose.
                    override fun onShow(ecpm: Int?) {
                    }
                })
            }.show()
        }

        val jsonStr = arguments?.getString(StringDecoder.decode("")) ?: ""
        val defaultBgUrl = StringDecoder.decode("")
        val defaultTitleUrl = ""
        val defaultRedPacketUrl = StringDecoder.decode("")
        val defaultConUrl = StringDecoder.decode("")
        data.bgImgUrl = defaultBgUrl
        data.redPacketUrl = defaultRedPacketUrl
        data.titleUrl = defaultTitleUrl
        data.conUrl = defaultConUrl
        // A blank or absent argument keeps the defaults assigned above.
        if (jsonStr.isNotBlank()) {
            // Gson builds a fresh object and discards the defaults set just before, so each blank
            // field below is filled in again.
            data = Gson().fromJson(jsonStr, FloatingRedPacketData::class.java)
            if (data.redPacketUrl.isNullOrBlank()) {
                data.redPacketUrl = defaultRedPacketUrl
            }
            if (data.titleUrl.isNullOrBlank()) {
                data.titleUrl = defaultTitleUrl
            }
            if (data.conUrl.isNullOrBlank()) {
                data.conUrl = defaultConUrl
            }
            if (data.bgImgUrl.isBlank()) {
                data.bgImgUrl = defaultBgUrl
            }
        }
        // The application context keeps this load from following the fragment's lifecycle. The
        // background URL is loaded into redPackIv.
        Glide.with(requireContext().applicationContext).load(data.bgImgUrl).into(binding.redPackIv)
    }
    
    override fun createViewBinding(): CommonSdkFunFragmentFloatingRedPacketBinding {
        return CommonSdkFunFragmentFloatingRedPacketBinding.inflate(LayoutInflater.from(requireContext()))
    }
}
