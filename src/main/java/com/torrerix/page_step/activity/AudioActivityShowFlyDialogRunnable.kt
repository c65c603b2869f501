/*
 * Sets the fly view's target, makes it visible and starts its disperse animation from the centre
 * of the root view with 100f, handing this runnable and the target to ShowFlyDialogEnd.
 */
package com.torrerix.page_step.activity

import android.util.Log
import android.view.View
import unnamed.StringDecoder

class AudioActivityShowFlyDialogRunnable(val activity: AudioActivity, val reward: Float) :
    Runnable {
    override fun run() {
        Log.d(activity.TAG, StringDecoder.decode(""))
        // The target is the horizontal centre and bottom edge of crashOutBg in its parent's
        // coordinates; for example, x=40, width=200, y=500 and height=80 give (140, 580).
        val endX: Float = activity.binding.crashOutBg.x + activity.binding.crashOutBg.width / 2f
        val endY: Float = activity.binding.crashOutBg.y + activity.binding.crashOutBg.height
        activity.binding.flyView.setTarget(endX, endY)
        activity.binding.flyView.visibility = View.VISIBLE
        activity.binding.flyView.startDisperse(
            activity.binding.root.width.toFloat() / 2,
            activity.binding.root.height.toFloat() / 2, 100f, ShowFlyDialogEnd(this, endX, endY)
        )
    }

}
