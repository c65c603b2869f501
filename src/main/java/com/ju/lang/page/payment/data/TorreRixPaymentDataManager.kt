package com.ju.lang.page.payment.data

/** The state that the splash host and the zero-purchase page share. */
object TorreRixPaymentDataManager {
    /** Seconds that the zero-purchase page's reward button counts down. */
    var COUNT_DOWN_TIME = 3

    /** Where the host was opened from. */
    var FROM_TYPE = 1

    /** True while no splash host is alive: a host opened while another one is alive closes at once. */
    var DESTROY = true

    var SPRINT_START_TIME = 0L

    var FIRST_START = true
}
