/*
 * Blinks an item between its tips look and its normal look while the activity's isTips flag is set
 * and the coroutine is active. Each flash shows the tips images for 100 ms and then the normal
 * images for 100 ms. Three flashes are followed by an 800 ms pause.
 */
package com.torrerix.page_step.activity

import android.widget.ImageView
import android.widget.TextView
import com.torrerix.component.util.GlideUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.startTipsAnimation(
    activity: AudioActivity,
    view: ImageView,
    itemIv: TextView
) {
    // One pass takes about 1.4 s: 3 × (100 + 100) ms plus 800 ms. The pass repeats until isTips is
    // cleared or the scope is cancelled.
    while (activity.isTips && isActive) {
        for (i in 0..2) {
            if (activity.isTips && isActive) {
                // Image loads switch to Dispatchers.Main because they target views.
                withContext(Dispatchers.Main) {
                    GlideUtils.loadImage(activity.tipsBgUrl, view)
                    GlideUtils.loadImage(activity.itemTipsUrl, itemIv)
                }
                delay(100)
                if (activity.isTips && isActive) {
                    withContext(Dispatchers.Main) {
                        GlideUtils.loadImage(activity.itemUrl, view)
                        GlideUtils.loadImage(activity.itemNormalUrl, itemIv)
                    }
                    delay(100)
                } else {
                    // If blinking stops mid-flash, the tips images are loaded again, so the item
                    // stays in its tips look.
                    GlideUtils.loadImage(activity.tipsBgUrl, view)
                    GlideUtils.loadImage(activity.itemTipsUrl, itemIv)
                }
            } else {
                GlideUtils.loadImage(activity.tipsBgUrl, view)
                GlideUtils.loadImage(activity.itemTipsUrl, itemIv)
            }
        }
        // The pause is skipped once isTips is false, so the while check ends the loop without
        // waiting.
        if (activity.isTips) {
            delay(800)
        }
    }
}
