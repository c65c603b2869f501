/*
 * Sends each frame's animated value to updateValue; the cast to Float fits animators made with
 * ofFloat and fails for others.
 */
package com.torrerix.page_step.dialog

import android.animation.ValueAnimator

class UpdateValueListener(
    private val updateValue: (Float)->Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        updateValue.invoke(value)
    }
}
