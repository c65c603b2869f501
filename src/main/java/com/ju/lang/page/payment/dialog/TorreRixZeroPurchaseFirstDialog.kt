/*
 * A fragment with two main-thread countdowns and a city label: a clock starting at 900 seconds and
 * a reward timer starting from TorreRixPaymentDataManager.COUNT_DOWN_TIME. The two sibling task
 * classes change this fragment's internal counters and views directly. initView starts both
 * tickers after inflation, and onDestroy removes them both.
 */
package com.ju.lang.page.payment.dialog

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import com.ju.lang.page.payment.data.TorreRixPaymentDataManager
import com.ju.lang.payment.databinding.JlZeroPurchaseFirstDialogBinding
import com.torrerix.component.fragment.BaseFragment
import com.relax.game.business.config.CommonConfig

import unnamed.RewardVideoManager
import unnamed.TimeFormatter
import unnamed.StringDecoder

class TorreRixZeroPurchaseFirstDialog(val dismiss: () -> Unit) :
    BaseFragment<JlZeroPurchaseFirstDialogBinding>() {

    /**
     * These are the clock's remaining seconds, decremented by MinuteCountdownTask with no lower
     * bound.
     */
    internal var minuteSecond = 900
    internal val minuteHandler = Handler(Looper.getMainLooper())
    internal val minuteRunnable = MinuteCountdownTask(this)
    /**
     * These are the reward timer's remaining seconds; reaching zero ends the dialog.
     */
    internal var time = TorreRixPaymentDataManager.COUNT_DOWN_TIME
    internal val secondHandler = Handler(Looper.getMainLooper())
    internal val secondRunnable = SecondCountdownTask(this)

    override fun createViewBinding(): JlZeroPurchaseFirstDialogBinding {
        return JlZeroPurchaseFirstDialogBinding.inflate(LayoutInflater.from(requireContext()))
    }

    private fun showCity() {
        // A blank configured city falls back to a fixed default.
        val city = CommonConfig.getCity().ifBlank { StringDecoder.decode("") }
        binding.region.text = city + StringDecoder.decode("")
    }

    override fun onViewInflate() {
        initView()
    }

    private fun initView() {
        startMinuteCount()
        startSecondCount()
        binding.reward.setOnClickListener {
            RewardVideoManager.playRewardVideo(binding.reward.id, {

            }) {

            }
        }
        showCity()
    }

    internal fun setCountDownTime() {
        val result = TimeFormatter.formatTime(minuteSecond)
        // The formatted time must split into at least three parts; part 0 is ignored.
        val split = result.split(StringDecoder.decode(""))
        binding.minute.text = split[1]
        binding.second.text = split[2]
    }

    private fun startMinuteCount() {
        setCountDownTime()
        minuteHandler.postDelayed(minuteRunnable, 1000)
    }

    private fun startSecondCount() {
        binding.reward.text = StringDecoder.decode("") + time + StringDecoder.decode("")
        secondHandler.postDelayed(secondRunnable, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both tasks repost themselves, so removal stops them from writing to the views after
        // destroy.
        minuteHandler.removeCallbacks(minuteRunnable)
        secondHandler.removeCallbacks(secondRunnable)
    }
}
