/*
 * Suspends five seconds, then on the main dispatcher stops the activity's audio, unless the
 * calling coroutine was cancelled meanwhile.
 */
package com.torrerix.page_step.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AudioActivityPlayAudioTask(private val activity: AudioActivity) {

    suspend fun execute() {
        delay(5000)
        return withContext(Dispatchers.Main) {
            if (isActive) {
                activity.stopAudio()
            }
        }
    }
}
