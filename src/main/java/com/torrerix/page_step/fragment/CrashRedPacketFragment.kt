/*
 * Runs a chest-click reward flow with a cooldown timer, counted in seconds and kept in preferences
 * across fragment instances. onViewInflate wires the reward observer, then initView and initData;
 * initData loads images and resumes any saved countdown. A chest click while counting shows a
 * toast; otherwise it asks the view model for a reward. The reward result opens a dialog whose
 * callback posts the reward event and restarts the countdown.
 */
package com.torrerix.page_step.fragment

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.data.CrashRedPacketData
import com.torrerix.page_step.databinding.CommonSdkFunFragmentCrashRedPacketBinding
import com.torrerix.page_step.dialog.CrashCountDownDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DateUtils
import unnamed.PreferenceStore
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.ToastUtils

class CrashRedPacketFragment :BaseFragment<CommonSdkFunFragmentCrashRedPacketBinding>() {

    /**
     * Gates chest clicks and is polled by the countdown loop after each tick, so clearing it ends
     * the loop.
     */
    var isCounting = false
    private var job : Job?=null
    /**
     * Seconds left on the cooldown; defaults to 300 (5 minutes), is written to preferences in
     * onDestroy and read back in setCountDownTime.
     */
    var time = 5 * 60
    val viewmodel = RewardViewModel()

    private var data = CrashRedPacketData()

    /**
     * Clears the flag and cancels the ticking coroutine; with no job running it only resets the
     * flag.
     */
    fun endCount(){
        isCounting=false
        job?.cancel()
        job=null
    }

    private fun initData() {
        setCountDownTime()

        val chestUrl = StringDecoder.decode("")
        val bg = StringDecoder.decode("")
        val con = StringDecoder.decode("")
        data.chestUrl = chestUrl
        data.bgUrl = bg
        data.conUrl = con
        val extraParams = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (extraParams.isNotBlank()) {
            // Parsing replaces the whole data object, which is why the decoded defaults are
            // reapplied to blank fields just below.
            data = Gson().fromJson(extraParams, CrashRedPacketData::class.java)
            // Fall back to the default images when the arguments leave them out
            if (data.chestUrl.isNullOrBlank()) data.chestUrl = chestUrl
            if (data.bgUrl.isNullOrBlank()) data.bgUrl = bg
            if (data.conUrl.isNullOrBlank()) data.conUrl = con
        }



        GlideUtils.loadBackground(data.bgImgUrl, binding.layout2)

        Glide.with(requireContext().applicationContext).load(data.chestUrl)
            .into(binding.chestIv)
    }

    private fun initView() {
        binding.chestIv.setOnClickListener {
            if (isCounting){
                ToastUtils.showToast(requireContext(),StringDecoder.decode(""),1*1000L)
                return@setOnClickListener
            }
            viewmodel.requestDoubledReward(doubling = false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        endCount()
        saveCountDownTime()
    }

    private fun saveCountDownTime(){

        PreferenceStore.getPreferences(requireContext()).putInt(StringDecoder.decode(""),time)
    }

    private fun setCountDownTime(){
        // A stored 0 or missing value means no countdown was running, so only the idle text is
        // shown.
        time = PreferenceStore.getPreferences(requireContext()).getInt(StringDecoder.decode(""),0)
        if (time>0){
            startCount(time)
        }else{
            binding.time.text = StringDecoder.decode("")
        }
    }

    /**
     * Cancels any earlier job first so only one loop ticks. With from = 2: shows 00:02 at once,
     * then 1 and 0 a second apart; the next tick reaches -1, shows the end text, resets time to 0
     * and stops.
     */
    fun startCount(from: Int = 5*60){
        endCount()
        isCounting=true
        time = from
        binding.time.text = DateUtils.formatTime(time)
        // The delays run off the main thread, and each label update hops back to Main.
        job = lifecycleScope.launch(Dispatchers.IO) {
            if (!isCounting)return@launch
            delay(1*1000L)
            while (true){
                time--
                withContext(Dispatchers.Main){
                    if (time<0){
                        binding.time.text = StringDecoder.decode("")
                        time = 0
                        endCount()
                    }else {
                        binding.time.text = DateUtils.formatTime(time)
                    }
                }
                // endCount ran on Main during this tick, so the flag is false here and the loop
                // exits.
                if (!isCounting)return@launch
                delay(1*1000L)
            }
        }
    }

    override fun onViewInflate() {
        // 监听
        viewmodel.rewardLiveData.observe(
            viewLifecycleOwner
        ) {
            val point = viewmodel.getOptionRewardPoint(it)

            CrashCountDownDialog(requireContext(),data.bgUrl,data.conUrl,data.themeColor,point){
                RewardEventBus.rewardEvent().postValue(it)
                // Each reward restarts a full 5-minute cooldown.
                startCount()
            }.show()

        }
        // Registers the click handler before the data and images load.
        initView()
        initData()
    }

    override fun createViewBinding(): CommonSdkFunFragmentCrashRedPacketBinding {
        return CommonSdkFunFragmentCrashRedPacketBinding.inflate(LayoutInflater.from(requireContext()))
    }
}
