/*
 * Shows a tap-to-charge red-packet button that locks for a 60-second cooldown, with a fill
 * animation and a per-second countdown. A tap opens the reward dialog, stores the tap time in
 * preferences and starts the animator and countdown together. Each attach reads that stored time
 * back to either resume the remaining cooldown or show the ready state. Detaching cancels both the
 * animator and the pending countdown ticks.
 */
package com.torrerix.page_step.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepViewRedPackRechargeBinding
import com.torrerix.page_step.dialog.CrashRedPacketDialog
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.DateUtils

class RedPackRechargeView : FrameLayout {


    private val binding: CommonSdkStepViewRedPackRechargeBinding =
        CommonSdkStepViewRedPackRechargeBinding.inflate(LayoutInflater.from(context))
    /**
     * Fraction of the charge image already filled (0 to 1). It is the start value for the next
     * animator.
     */
    private var progress = 0f
    /**
     * Seconds of cooldown still left. It sets the animator duration and is decremented once per
     * tick.
     */
    private var countdown = 0
    /**
     * This placeholder is replaced in createAnimator. It is kept so onDetachedFromWindow can
     * always cancel something.
     */
    private var animator = ValueAnimator.ofFloat(0f, 1f)
    private var chargeUrl: String = StringDecoder.decode("")
    private var unChargeUrl: String = StringDecoder.decode("")
    private var data: StepViewData = StepViewData()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        addView(binding.root)
    }

    fun withData(data: StepViewData): RedPackRechargeView = apply {
        this.data = data
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting runs restoreState on a later main-thread turn instead of inside the attach
        // callback.
        post {
            restoreState()
        }
    }

    // A page that comes back attaches this view again: the countdown and the charge start anew from the saved time
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null drops every queued countdown tick, so no stale runnable survives
        // reattachment.
        handler.removeCallbacksAndMessages(null)
        animator.cancel()
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun startCountdown() {
        binding.rechargeCount.visibility = View.VISIBLE
        // The runnable re-posts itself every second while time remains. At zero it restores the
        // ready state and re-enables the button.
        handler.postDelayed(object : Runnable {
            override fun run() {
                // The value is decremented before display, so starting at 45 the first tick, one
                // second in, shows 44.
                --countdown
                binding.rechargeCount.text = DateUtils.formatTime(countdown)
                if (countdown > 0) {
                    handler.postDelayed(this, 1000)
                } else {
                    binding.guideIv.visibility = View.VISIBLE
                    binding.rechargeState.text = StringDecoder.decode("")
                    binding.rechargeCount.visibility = View.GONE
                    binding.rechargeIv.isEnabled = true
                }
            }
        }, 1000)
    }

    fun setStartChargeListener(reward: () -> Unit) {
        binding.rechargeIv.setOnClickListener {
            CrashRedPacketDialog(context, data) {
                reward.invoke()
            }.show()
            // The stored tap time is what restoreState later measures elapsed seconds against.
            saveTimestamp()
            binding.rechargeState.text = StringDecoder.decode("")
            binding.guideIv.visibility = View.GONE
            // Resetting to 0 and 60 makes createAnimator run a full 0→1 fill over 60000 ms.
            progress = 0f
            countdown = 60
            // The button stays disabled until the countdown reaches zero, which blocks repeat
            // taps.
            binding.rechargeIv.isEnabled = false
            startCharging()
        }
    }

    private fun createAnimator() {
        // The animation starts from the current progress, so a resumed cooldown continues the fill
        // instead of restarting it.
        animator = ValueAnimator.ofFloat(progress, 1f)
        animator.duration = countdown * 1000L // the countdown's seconds left
        animator.interpolator = LinearInterpolator() // Apply uniform interpolation

        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.chargeIv.setProgress(value)
        }
    }

    private fun getTimestamps(): Long {
        // Returns 0 when nothing was saved, so the elapsed time becomes very large and
        // restoreState shows the ready state.
        return PreferenceStore.getPreferences(context).getLong(StringDecoder.decode(""), 0L)

    }

    private fun saveTimestamp() {
        val currentTimeMillis = System.currentTimeMillis()
        PreferenceStore.getPreferences(context).putLong(StringDecoder.decode(""), currentTimeMillis)
    }

    private fun startCharging() {
        createAnimator()
        animator.start()
        startCountdown()
    }

    private fun restoreState() {
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.guideIv)
        Glide.with(context.applicationContext).load(chargeUrl).into(binding.chargeIv)
        Glide.with(context.applicationContext).load(unChargeUrl).into(binding.rechargeIv)
        binding.chargeIv.setProgress(1f)

        val currentTimeMillis = System.currentTimeMillis()
        // These are the seconds elapsed since the last tap.
        countdown = ((currentTimeMillis - getTimestamps()) / 1000).toInt()
        // Only 1 to 59 elapsed seconds resume the cooldown. Zero, negative or 60+ seconds all show
        // the ready state.
        if (countdown !in 1..59) {
            binding.guideIv.visibility = View.VISIBLE
            binding.rechargeState.text = StringDecoder.decode("")
            binding.rechargeCount.visibility = View.GONE
            binding.rechargeIv.isEnabled = true
            binding.chargeIv.setProgress(1f)
            countdown = 0
            progress = 0f
        } else {

            binding.guideIv.visibility = View.GONE
            binding.rechargeCount.visibility = View.VISIBLE

            binding.rechargeState.text = StringDecoder.decode("")
            binding.rechargeIv.isEnabled = false

            // The elapsed value is turned into time remaining. For example, 15 s elapsed gives
            // countdown 45 and progress (60−45)/60 = 0.25, so the animator fills from 0.25 to 1
            // over 45000 ms.
            countdown = 60 - countdown
            progress = (60f - countdown) / 60f
            binding.chargeIv.setProgress(progress)
            startCharging()
        }
    }

    fun setUnChargeUrl(url: String) {
        unChargeUrl = url
        // Loading the image immediately means the new image shows even before the next attach
        // reloads it in restoreState.
        Glide.with(context.applicationContext).load(url).into(binding.rechargeIv)
    }

    fun setUrlCharge(url: String) {
        chargeUrl = url
        Glide.with(context.applicationContext).load(url).into(binding.chargeIv)
    }
}
