// Stand-in for the business SDK's entry point (com.relax.game, closed, not served).
package com.relax.game.business.api

import android.content.Context

object GameBusinessSdk {
    /** The application the SDK runs in, as the framework's process holds it. */
    fun getContext() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    object J {
        /** The SDK's switch for its full mode (not a review build): the stand-in always runs in full. */
        fun G() = true
    }
}
