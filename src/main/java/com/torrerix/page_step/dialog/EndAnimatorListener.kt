/*
 * Turns an Animator listener into one callback: endAnimator runs when the animation ends, and
 * start, repeat and cancel events are ignored.
 */
package com.torrerix.page_step.dialog

import android.animation.Animator

class EndAnimatorListener(
        private val endAnimator: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        endAnimator.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}
