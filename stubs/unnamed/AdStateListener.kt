// Part of the com.ju.lang.ad stand-in (closed ad SDK, not served): hears a rewarded ad's states.
package unnamed

interface AdStateListener {
    fun onStateChange(info: AdInfo)
}
