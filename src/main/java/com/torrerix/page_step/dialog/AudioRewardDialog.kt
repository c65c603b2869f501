/*
 * Shows a result popup: it picks the result icon and label by isCorrect, spins a light image with
 * an endless animator, and sends each of two buttons to its own callback before stopping that
 * animator and closing. The base dialog calls onViewInflate, which wires the buttons and starts
 * the spin before the images load.
 */
package com.torrerix.page_step.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.databinding.CommonSdkAudioDialogRewardBinding
import unnamed.StringDecoder

/**
 * isCorrect picks which result icon and label appear; confirmBlock runs on the continue tap and
 * closeBlock on the break tap.
 */
class AudioRewardDialog (
    context: Context,
    private val isCorrect: Boolean,
    private val confirmBlock: () -> Unit,
    private val closeBlock: () -> Unit
): BaseDialog<CommonSdkAudioDialogRewardBinding>(context){

    private val lightUrl = StringDecoder.decode("")
    private val trueUrl = StringDecoder.decode("")
    private val falseUrl = StringDecoder.decode("")
    private val lightBgUrl = StringDecoder.decode("")
    private fun initData() {
        GlideUtils.loadImage(lightUrl,binding.lightBg)
        GlideUtils.loadImage(lightBgUrl,binding.tvLightBg)
        // Only the result icon and label depend on the outcome; both light images load either way.
        if(isCorrect){
            GlideUtils.loadImage(trueUrl,binding.finishIv)
            binding.rewardTv.text = StringDecoder.decode("")
        }else{
            GlideUtils.loadImage(falseUrl,binding.finishIv)
            binding.rewardTv.text = StringDecoder.decode("")
        }
    }
    private fun initView() {
        // The callback runs first, then the endless animator is cancelled so it stops, then the
        // dialog closes.
        binding.continues.setOnClickListener {
            confirmBlock()
            animator.cancel()
            dismiss()
        }
        binding.breaks.setOnClickListener {
            closeBlock()
            animator.cancel()
            dismiss()
        }
        startRotation()
    }

    /**
     * Set only in startRotation, which runs during initView, before the buttons can be tapped.
     */
    private lateinit var animator: ObjectAnimator

    private fun startRotation() {
        // Each turn goes from 0 to 360 over 2000 ms and repeats without end until cancel.
        animator = ObjectAnimator.ofFloat(binding.lightBg, StringDecoder.decode(""), 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE // 循环次数，INFINITE表示无限循环
            duration = 2000 // 动画持续时间，单位为毫秒
            interpolator = LinearInterpolator() // 设置插值器，使动画匀速进行
        }
        animator.start()
    }
    override fun onViewInflate() {
        initView()
        initData()
    }

    override fun createViewBinding(): CommonSdkAudioDialogRewardBinding {
        return CommonSdkAudioDialogRewardBinding.inflate(LayoutInflater.from(context))
    }
}
