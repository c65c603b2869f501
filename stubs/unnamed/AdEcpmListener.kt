// Part of the com.ju.lang.ad stand-in (closed ad SDK, not served): hears a splash ad's price once it has loaded
// (null: none loaded).
package unnamed

interface AdEcpmListener {
    fun onAdEcpm(ecpm: Int?)
}
