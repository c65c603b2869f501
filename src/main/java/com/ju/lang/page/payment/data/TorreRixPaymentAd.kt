package com.ju.lang.page.payment.data

/** The ad positions of a splash host: the first and second splash, and the splash kept for leaving. */
class TorreRixPaymentAd(val firstSplash: String, val secondSplash: String, val exitSplash: String)
