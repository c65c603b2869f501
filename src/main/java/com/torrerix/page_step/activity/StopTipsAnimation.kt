/*
 * After a short wait, puts the item that matches the current audio back into its tips look on the
 * main thread. It loads the tips background into the itemBg view paired with that item. It also
 * loads the tips item image into the pair's second view.
 */
package com.torrerix.page_step.activity

import com.torrerix.component.util.GlideUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun stopTipsAnimation(activity: AudioActivity) {
    // 200 ms equals one tips-plus-normal flash in startTipsAnimation.
    delay(200)
    withContext(Dispatchers.Main) {
        // Leave the item of the current audio in its tips look
        for (pair in activity.itemSet) {
            // Matching uses the displayed text, so every item whose text equals resName is
            // updated, and nothing changes when none match. position must be a valid index into
            // audioList.
            if (pair.first.text == activity.audioList[activity.position].resName) {
                GlideUtils.loadImage(
                    activity.tipsBgUrl, when (pair.first) {
                        activity.binding.item1 -> {
                            activity.binding.itemBg1
                        }

                        activity.binding.item2 -> {
                            activity.binding.itemBg2
                        }

                        activity.binding.item3 -> {
                            activity.binding.itemBg3
                        }

                        else -> {
                            // Any view other than item1 to item3 falls back to itemBg4.
                            activity.binding.itemBg4
                        }
                    }
                )
                GlideUtils.loadImage(activity.itemTipsUrl, pair.second)
            }
        }
    }
}
