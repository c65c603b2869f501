/*
 * Shows a red packet dialog that opens either when the user taps it or by itself when a countdown
 * ends. onViewInflate sets the listeners, loads the default images, lets stepViewData.isMan
 * replace some of them and then starts a countdown on the main looper. Both buttons remove the
 * pending countdown callback before they dismiss, so the timer cannot later run openClick after
 * the user has already chosen.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepDialogCrashRedpacketBinding
import unnamed.ClickFilter
import unnamed.StringDecoder
import unnamed.breathe

class CrashRedPacketDialog(
    context: Context,
    private val stepViewData: StepViewData,
    private val openClick:() -> Unit
):BaseDialog<CommonSdkStepDialogCrashRedpacketBinding>(context) {

    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Holds the seconds left. It is decremented before it is shown, so a start of 4 makes the
     * label read 3, 2, 1 and then 0, one second apart, and the dialog closes on the 0 tick.
     */
    private var time = 4

    private fun initData(){
        GlideUtils.loadBackground(StringDecoder.decode(""), binding.layout2)

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.openIv)

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.close)

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.guideIv)

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.getAccountNg)
    }

    private fun initDifStyle(){
        // Only style 3 replaces the default background and open button
        when(stepViewData.isMan){
            1 ->{
            }
            2 ->{
            }
            3 ->{
                GlideUtils.loadBackground(StringDecoder.decode(""), binding.layout2)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.openIv)
            }
        }
    }

    private fun initView(){
        binding.openIv.breathe()
        ClickFilter.startFingerGuide(binding.guideIv, context)

        binding.close.setOnClickListener {
            removeHandler()
            dismiss()
        }

        binding.openIv.setOnClickListener {
            // While ClickFilter.isFastClick reports a fast click, the tap is ignored and the
            // countdown keeps running.
            if(ClickFilter.isFastClick()){
               return@setOnClickListener
            }
            removeHandler()
            openClick.invoke()
            dismiss()
        }
    }

    private fun removeHandler(){
        // removeCallbacks takes the runnable out of the main looper queue, so the next countdown
        // tick never runs. time keeps whatever value it had reached.
        handler?.removeCallbacks(runnable!!)
    }

    // Ticks once a second; at zero the dialog closes and opens the packet
    private fun startCountDown(){
        handler = Handler(Looper.getMainLooper())
        runnable = object : Runnable {
            override fun run() {
                time -= 1
                binding.count.text = time.toString() + StringDecoder.decode("")
                if(time > 0){
                    handler?.postDelayed(this, 1000)
                } else {
                    // Disabling openIv stops a late tap from running openClick again after the
                    // timer has already done so. On this path the dialog is dismissed before
                    // openClick runs, which is the reverse of the order used by the tap path.
                    binding.openIv.isEnabled = false
                    dismiss()
                    openClick.invoke()
                }
            }
        }
        handler?.postDelayed(runnable!!, 1000)
    }

    override fun onViewInflate() {
        initView()
        initData()
        initDifStyle()
        startCountDown()
    }

    override fun createViewBinding(): CommonSdkStepDialogCrashRedpacketBinding {
        return CommonSdkStepDialogCrashRedpacketBinding.inflate(LayoutInflater.from(context))
    }
}
