/*
 * Shows a card that slides in from the left, holds, slides out to the right, then hides itself and
 * runs a caller's callback. The constructor adds the inflated root, hidden, and records the inner
 * layout's x. slideIn waits for layout and animates the card to that x. It then pauses one second
 * on a private main-looper handler before slideOutAndHide finishes the sequence. Detaching from
 * the window clears any pending posts.
 */
package com.torrerix.page_step.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.torrerix.page_step.databinding.CommonSdkIdiomViewJudgeCorrectBinding

class JudgeCorrectView: FrameLayout {

    private val binding = CommonSdkIdiomViewJudgeCorrectBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        addView(binding.root)
        binding.root.visibility = View.GONE

        // This is read in the constructor, before any layout pass, and runs after originalX's
        // initializer, so this value is the one kept.
        originalX = binding.layout_2.x
        // An empty listener makes the view clickable, so taps on the shown card do not reach views
        // beneath it.
        setOnClickListener {}
    }

    constructor(context: Context): this(context, null)

    private fun slideOutAndHide(animatorEnd: () -> Unit) {
        binding.layout_2.animate()
            .translationX(binding.root.width.toFloat())
            .setDuration(1000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                binding.root.visibility = View.GONE
                animatorEnd()
                // This runs after the root is hidden and parks the card off the left edge again.
                binding.layout_2.translationX = -binding.layout_2.width.toFloat()
            }
            .start()
    }

    // Slides the card in from the left, keeps it shown for a second, then slides it out.
    fun slideIn(animatorEnd: () -> Unit) {
        // Posting defers the work until after layout, so this.width reflects a measured size.
        binding.root.post {
            binding.layout_2.x = -this.width.toFloat()
            binding.root.visibility = View.VISIBLE

            binding.layout_2.animate()
                .translationX(originalX)
                .setDuration(1000)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    handler.postDelayed({ slideOutAndHide(animatorEnd) }, 1000)
                }
                .start()
        }
    }

    fun measureLayout() {
        binding.root.visibility = View.VISIBLE
        binding.root.post { }
        binding.root.visibility = View.GONE
    }

    private var originalX = 0F

    // its own handler: the window's is shared with other views and the window itself
    private val handler = Handler(Looper.getMainLooper())

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the view is detached during the one-second pause, the slide-out and animatorEnd never
        // run.
        handler.removeCallbacksAndMessages(null)
    }

    fun setImageUrl(url: String) {
        Glide.with(context.applicationContext).load(url).into(binding.emojiIv)
    }

    fun setTips(tips: String) {
        binding.tv.text = tips
    }
}
