// Stand-in for the business SDK's shared settings (com.relax.game, closed, not served).
package com.relax.game.business.config

object CommonConfig {
    /** Whether ads are shielded (held back). */
    var advertShield = false

    /** The user's city as the SDK locates it: the stand-in locates none, so callers use their own default. */
    fun getCity() = ""
}
