package com.torrerix.page_step.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.torrerix.page_step.data.WxImageAnimatorViewData
import com.torrerix.page_step.databinding.CommonSdkIdiomViewWxImageAnimatorBinding

import unnamed.StringDecoder

class WxImageAnimatorView : FrameLayout {

    private var btUrl: String? = StringDecoder.decode("")
    private var iconUrl: String? = StringDecoder.decode("")
    private var corn1Url: String? = StringDecoder.decode("")
    private var corn2Url: String? = StringDecoder.decode("")

    private val binding: CommonSdkIdiomViewWxImageAnimatorBinding =
        CommonSdkIdiomViewWxImageAnimatorBinding.inflate(LayoutInflater.from(context))

    private var translateAnimator: ObjectAnimator? = null
    private var shakeAnimator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        addView(binding.root)
    }


    fun startSlideAnim() {
        binding.wxIcon.translationY = binding.root.height.toFloat()
        translateAnimator =
            ObjectAnimator.ofFloat(binding.wxIcon, StringDecoder.decode(""), binding.root.height.toFloat(), 0F)
        translateAnimator?.duration = 1000L
        translateAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                translateAnimator?.cancel()
                startShakeAnim()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })
        translateAnimator?.start()
    }

    fun startShakeAnim() {
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.root,
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""),0F,25F,-25F, 25F ,-25F,0F),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""),0F,5F,-5F,5F,-5F,0F)
        )
        shakeAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                shakeAnimator?.cancel()
                startSlideAnim()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })
        shakeAnimator?.duration = 800L
        shakeAnimator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Glide.with(context.applicationContext).load(btUrl).into(binding.bt)
        Glide.with(context.applicationContext).load(iconUrl).into(binding.wxIcon)
        Glide.with(context.applicationContext).load(corn1Url).into(binding.cornFirst)
        Glide.with(context.applicationContext).load(corn2Url).into(binding.cornSecond)
        startSlideAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel() also fires onAnimationEnd, which would start the next animation
        translateAnimator?.removeAllListeners()
        translateAnimator?.cancel()
        shakeAnimator?.removeAllListeners()
        shakeAnimator?.cancel()
    }

    fun setData(data: WxImageAnimatorViewData) {
        // kept for each attach, which loads them again
        btUrl = data.btUrl
        iconUrl = data.iconUrl
        corn1Url = data.corn1Url
        corn2Url = data.corn2Url
        Glide.with(context.applicationContext).load(data.btUrl).into(binding.bt)
        Glide.with(context.applicationContext).load(data.iconUrl).into(binding.wxIcon)
        Glide.with(context.applicationContext).load(data.corn1Url).into(binding.cornFirst)
        Glide.with(context.applicationContext).load(data.corn2Url).into(binding.cornSecond)
    }

}
