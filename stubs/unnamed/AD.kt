// Part of the com.ju.lang.ad stand-in (closed ad SDK, not served): splash ads by position, which show nothing.
// A load reports, on the main thread, an ad loaded at no price, or none (null) while the business SDK's settings
// shield ads (CommonConfig.advertShield); showing a loaded ad reports it shown, then closed.
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.relax.game.business.config.CommonConfig

object AD {
    private val loaded = mutableSetOf<String>()
    private val main = Handler(Looper.getMainLooper())

    fun load(position: String, activity: Activity, container: FrameLayout, listener: AdEcpmListener) {
        val ecpm = if (CommonConfig.advertShield) null else 0
        if (ecpm != null) loaded.add(position)
        main.post { listener.onAdEcpm(ecpm) }
    }

    /** A position that was not loaded (or was released) closes at once, unshown. */
    fun show(activity: Activity, container: FrameLayout, fallback: FrameLayout, position: String, callback: SplashShowCallback) {
        val shown = loaded.remove(position)
        main.post {
            if (shown) callback.onAdShown(0)
            callback.onAdClosed()
        }
    }

    fun release(position: String) {
        loaded.remove(position)
    }

    fun releaseAll() {
        loaded.clear()
    }
}
