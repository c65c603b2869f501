// Part of the com.ju.lang.ad stand-in (closed ad SDK, not served): hears a splash ad shown and then closed.
package unnamed

open class SplashShowCallback {
    open fun onAdShown(ecpm: Int?) {}

    open fun onAdClosed() {}
}
