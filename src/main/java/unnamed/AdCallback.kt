package unnamed

import android.view.ViewGroup

/** What an ad position hears from its ad: loaded, shown, clicked, closed, and a rewarded ad's end. */
interface AdCallback {
    fun onAdLoaded() {}

    fun onAdShowed() {}

    fun onAdShowFailed() {}

    fun onAdClicked() {}

    fun onAdDismissed() {}

    fun onAdClosed() {}

    fun onRewardFinish() {}
}

/** An [AdCallback] that also hears why showing failed. */
interface DetailedAdCallback : AdCallback {
    fun onAdShowError(error: AdErrorInfo)
}

/** Why an ad could not be shown. */
class AdErrorInfo(val code: Int, val message: String?)

/** What the ad controller hears from an ad: that it could not load, so the next source may be asked. */
fun interface AdLoadCallback {
    fun onAdLoadFailed(ad: BaseAd)
}

/** Where a position puts its ad's view. */
fun interface AdContainer {
    fun getContainer(): ViewGroup?
}
