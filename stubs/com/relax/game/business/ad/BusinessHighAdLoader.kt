// Stand-in for the business SDK's high-priority ad loader (com.relax.game, closed, not served): it needs no
// start-up, so what waits for it runs at once, on the main thread.
package com.relax.game.business.ad

import android.os.Handler
import android.os.Looper

object BusinessHighAdLoader {
    fun runAfterInit(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
