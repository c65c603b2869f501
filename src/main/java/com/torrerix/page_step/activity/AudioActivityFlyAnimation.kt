/*
 * Callable that aims the fly view at the given target and plays its gather animation; when the
 * gather ends, it shows the reward, formatted with a leading plus sign, in the tip view.
 */
package com.torrerix.page_step.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import unnamed.StringDecoder

class AudioActivityFlyAnimation(
    private val activity: AudioActivity,
    private val targetX: Float,
    private val targetY: Float,
    private val reward: Float
): () -> Unit {
    override fun invoke() {
        activity.binding.flyView.setTarget(targetX,targetY)
        activity.binding.flyView.startGather {
            activity.binding.addTips.text = "+"+String.format(StringDecoder.decode(""),reward)
            activity.binding.addTips.visibility = View.VISIBLE
            // A main-looper handler hides the tip and the fly view one second after the tip
            // appears.
            Handler(Looper.getMainLooper()).postDelayed({
                activity.binding.addTips.visibility = View.GONE
                activity.binding.flyView.visibility = View.GONE
            }, 1000)//1秒后执行Runnable中的run方法
        }
    }

}
