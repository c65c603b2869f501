/*
 * Adapts the ad loader's listener to two callbacks: closing the ad counts as the reward, a failure
 * runs the failure callback, and showing does nothing.
 */
package com.torrerix.page_step.activity

import com.relax.game.business.ad.BusinessAdLoader

class AudioActivityPlayAdListener (
    private val onAdFailed: () -> Unit,
    private val onAdReward: () -> Unit
): BusinessAdLoader.AdListener {
    override fun onShow(ecpm: Int?) {
    }

    override fun onClose(
        ecpm: Int?,
        sameResource: Boolean?,
        adType: Int?,
        adPlaform: String?
    ) {
        onAdReward.invoke()
    }

    override fun onFail() {
        onAdFailed.invoke()
    }
}
