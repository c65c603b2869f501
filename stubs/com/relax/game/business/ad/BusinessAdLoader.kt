// Stand-in for the business SDK's ad loader (com.relax.game, closed, not served): only the listener types
// that the code implements. The ads themselves come from the com.ju.lang.ad stand-in (see VideoUtils).
package com.relax.game.business.ad

object BusinessAdLoader {
    /** What a rewarded video reports: it failed, it is showing, it closed (called with three arguments). */
    interface AdListener {
        fun onFail()
        fun onShow(ecpm: Int?)
        fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String? = null)
    }

    interface BackListener : AdListener
}
