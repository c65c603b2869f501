package unnamed

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import com.talratra.guang.adcore.global.AdSourceType
import java.util.concurrent.atomic.AtomicInteger

/**
 * One ad of an ad source, made for a position: [loadAd] loads it and tells [adCallback] (or [adLoadCallback] when
 * it fails), [show] puts it on screen, [onDestroy] frees it.
 */
abstract class BaseAd(
    @JvmField protected val context: Context,
    @JvmField protected val adLoadCallback: AdLoadCallback?,
    @JvmField protected val positionConfigItem: PositionConfigBean.PositionConfigItem?,
    @JvmField protected val adCallback: AdCallback?,
    @JvmField protected val adContainer: AdContainer?,
    @JvmField protected val codeId: String?
) {
    @JvmField
    protected val logTag: String = javaClass.simpleName

    /** The winning bid's ad markup, when the ad was bought in a bidding auction. */
    @JvmField
    protected var bidAdm: String? = null

    abstract fun loadAd()

    abstract fun getAdSourceType(): AdSourceType

    /** Puts the loaded ad's view into the position's container. */
    open fun attachView(activity: Activity) {}

    open fun show(activity: Activity) {
        attachView(activity)
    }

    open fun onDestroy() {}

    @Throws(Throwable::class)
    open fun getBidExtra(): Any? = null

    open fun getBiddingToken(): String? = null

    /** Lets a source add its own settings to an ad request. */
    protected open fun configureAdSlot(builder: AdSlot.Builder) {}

    protected fun getAdNative() = TTAdNative(context)

    protected fun reportLoadError(message: String) {
        AdEventLogger.logError(logTag, message)
    }

    protected fun handleLoadFailure() {
        adLoadCallback?.onAdLoadFailed(this)
    }

    protected fun handleMediaExtraInfo(info: Map<String, Any?>?) {
        AdEventLogger.logInfo(logTag, info.toString())
    }
}

/** An ad that an adapter shows through [doShow]. It has nothing to fetch ahead. */
abstract class BaseAdAdapter(
    context: Context,
    adLoadCallback: AdLoadCallback?,
    positionConfigItem: PositionConfigBean.PositionConfigItem?,
    adCallback: AdCallback?,
    adContainer: AdContainer?,
    codeId: String?
) : BaseAd(context, adLoadCallback, positionConfigItem, adCallback, adContainer, codeId) {
    override fun loadAd() {
        adCallback?.onAdLoaded()
    }

    override fun show(activity: Activity) {
        doShow(activity)
    }

    protected open fun doShow(activity: Activity) {
        attachView(activity)
    }
}

/** A CSJ splash ad: loading makes the SDK's splash object; its views go into a container of their own. */
abstract class CsjSplashAdSource(
    context: Context,
    adLoadCallback: AdLoadCallback?,
    positionConfigItem: PositionConfigBean.PositionConfigItem?,
    adCallback: AdCallback?,
    adContainer: AdContainer?,
    codeId: String?
) : BaseAd(context, adLoadCallback, positionConfigItem, adCallback, adContainer, codeId) {
    @JvmField
    protected var splashAd: CSJSplashAd? = null

    override fun loadAd() {
        splashAd = CSJSplashAd()
        adCallback?.onAdLoaded()
    }

    /** The splash ad has closed ([closeType] -1: its container closed first); it cannot be shown again. */
    open fun onAdClosed(ad: CSJSplashAd?, closeType: Int) {
        splashAd = null
    }

    override fun onDestroy() {
        splashAd = null
    }

    /** A new id for a container of this ad. */
    protected fun createContainerId() = codeId + "#" + containers.incrementAndGet()

    private companion object {
        val containers = AtomicInteger()
    }
}

/** Hears the downloads of an app that [ad] advertises. */
class DownloadListener(ad: BaseAd) : TTAppDownloadListener
