/*
 * Shows a red-packet dialog that counts down five seconds and then, or on a tap of the payouts
 * button while it shows one particular label, asks the view model for a point reward and animates
 * the money figure up from startMoney. When the reward data arrives, the observer sets target,
 * feeds it to the running animation, saves the totals and switches the texts to the end state
 * through endView. A later payouts tap hands target to the callback, and close hands back
 * startMoney. The handler, runnable, the two flags and target are shared between the countdown,
 * the click listeners and the observer.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.databinding.CommonSdkStepDialogAutoRedpackBinding
import unnamed.ClickFilter
import unnamed.MoneyAnimator
import unnamed.RewardViewModel
import unnamed.StringDecoder

class AutoRedPackDialog(context: Context,private val redPacketUrl: String,
                        private val startMoney: Float, private val lifecycleOwner: LifecycleOwner,
                        private val callback: (Float) -> Unit) : BaseDialog<CommonSdkStepDialogAutoRedpackBinding>(context) {
    private val viewmodel = RewardViewModel()
    /**
     * Seconds left on the countdown: with 5 and a 1000 ms delay, the ticks show 4, 3, 2, 1 and 0,
     * and the sixth run, about six seconds in, calls startMyDouble.
     */
    private var time = 5
    private var runnable : Runnable? = null;
    private var handler : Handler? = null
    private var isDoubling = false
    private var isRewarding = false
    /**
     * Stays 0.0 until reward data arrives, then holds the scaled reward plus startMoney.
     */
    private var target = 0.0f

    /**
     * Puts the view into its finished state: the formatted amount goes into doubleMoney and the
     * labels and doubleTv image are replaced.
     */
    private fun endView(target : Float){
        binding.doubleMoney.text = StringDecoder.decode("")
            .format(target)
        binding.doubleTv.text = StringDecoder.decode("")
        binding.payouts.text = StringDecoder.decode("")
        binding.countTv.text = StringDecoder.decode("")
        GlideUtils.loadImage(StringDecoder.decode(""),binding.doubleTv)
    }

    private fun initData(){
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.weixinIcon )
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.close )
        Glide.with(context.applicationContext).
        load(redPacketUrl)
            .into(binding.redPackIcon)
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.guideIv)
        GlideUtils.loadImage(StringDecoder.decode(""),binding.doubleTv)
    }

    private fun initView(){
        ClickFilter.startFingerGuide(binding.guideIv,context)

        binding.payouts.setOnClickListener {
            if (ClickFilter.isFastClick()) return@setOnClickListener
            // The label text picks the branch: one label starts the reward request, and any other
            // label finishes with the current target.
            if(binding.payouts.text == StringDecoder.decode("")){
                startMyDouble()
                return@setOnClickListener
            }
            callback(target)
            this.dismiss()
        }
        binding.close.setOnClickListener {
            // Closing reports the unchanged startMoney and cancels any pending countdown tick
            // before dismissing.
            callback(startMoney)
            if(handler != null){
                handler!!.removeCallbacks(runnable!!)
            }
            this.dismiss()
        }
        startCount()
    }
    private fun startCount(){
        runnable = object : Runnable {
            override fun run() {
                // Each run either counts down one second and reposts itself, or at zero starts the
                // reward.
                if (time>0) {
                    time--
                    binding.countTv.text = StringDecoder.decode("") + time + StringDecoder.decode("")
                    handler?.postDelayed(this, 1000)
                }else{
                    startMyDouble()
                }
            }
        }
        // A main-looper handler keeps the binding updates on the UI thread.
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(runnable!!,1000)
    }
    private fun startMyDouble(){
        if (isRewarding) return // the double is asked for once
        // Removing the pending tick stops the countdown from calling this again after a tap.
        if(handler != null){
            handler!!.removeCallbacks(runnable!!)
        }
        viewmodel.requestPointReward()
        isDoubling = true
        isRewarding = true
        MoneyAnimator.start(
            startMoney,
            update = {
                binding.doubleMoney.text = StringDecoder.decode("").format(it)
            },
            end = {
                isDoubling = false
                if(isRewarding){
                    return@start
                }
                endView(target)
            }
        )
    }

    override fun onViewInflate() {

        initView()
        initData()
        // Bound to lifecycleOwner, so delivery follows that owner's lifecycle, not the dialog's.
        viewmodel.pointRewardLiveData.observe(lifecycleOwner,object : Observer<RewardData>{
            override fun onChanged(data: RewardData?) {
                // Any null in the chain gives 0.0; for example optionPoint 25000 becomes 2.5, and
                // with startMoney 1.0 target ends at 3.5.
                target = data?.data?.integral?.optionPoint?.div(10000) ?:0.0f
                target += startMoney
                // Lets the running animation head for the new value instead of restarting it.
                MoneyAnimator.updateTarget(target)
                // The total is scaled by the same 10000 before being saved.
                val totalPoint = data?.data?.integral?.point?.div(10000) ?: 0f
                viewmodel.saveTotalPointOnce(totalPoint, context)
                viewmodel.addRewardPoints(data, context)
                endView(target)
            }
        })
    }

    override fun createViewBinding(): CommonSdkStepDialogAutoRedpackBinding {
        return CommonSdkStepDialogAutoRedpackBinding.inflate(LayoutInflater.from(context))
    }
}
