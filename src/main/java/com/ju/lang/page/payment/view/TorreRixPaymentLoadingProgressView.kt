package com.ju.lang.page.payment.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The splash host's loading bar: a step each when the first splash shows, the second loads and the second shows. */
class TorreRixPaymentLoadingProgressView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        max = 3
    }

    fun onFirstSplashShow() {
        progress = 1
    }

    fun onSecondSplashLoad() {
        progress = 2
    }

    fun onSecondSplashShow() {
        progress = 3
    }
}
