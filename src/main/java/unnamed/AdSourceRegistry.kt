package unnamed

import android.content.Context
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import com.talratra.guang.adcore.global.AdSourceType
import java.util.TreeMap

/** An ad source as its initializer registers it at start: names, its entry and the class that makes its ads. */
class AdSourceInfo {
    @JvmField
    var sourceName: String? = null

    @JvmField
    var entryClass: Class<*>? = null

    @JvmField
    var implClass: Class<out AdSourceRegistry.AdSource>? = null

    @JvmField
    var sourceId = 0

    @JvmField
    var sourceKey: String? = null
}

/** The ad sources of the app, filled at start by their initializers; it hands out ads of a kind from them. */
object AdSourceRegistry {
    /** Makes an ad source's ads: one of [type], or null when the source has none of that kind. */
    interface AdSource {
        fun createAd(
            type: AdSourceType,
            context: Context,
            loadCallback: AdLoadCallback?,
            item: PositionConfigBean.PositionConfigItem?,
            callback: AdCallback?,
            container: AdContainer?,
            codeId: String?
        ): BaseAd?
    }

    private val sources = TreeMap<Int, AdSourceInfo>()

    @JvmStatic
    @Synchronized
    fun register(info: AdSourceInfo) {
        sources[info.sourceId] = info
    }

    /** An ad of [type] from the first source (by source id) that has one, or null. */
    @JvmStatic
    fun createAd(
        type: AdSourceType,
        context: Context,
        loadCallback: AdLoadCallback?,
        item: PositionConfigBean.PositionConfigItem?,
        callback: AdCallback?,
        container: AdContainer?,
        codeId: String?
    ): BaseAd? = synchronized(this) { sources.values.mapNotNull { it.implClass } }.firstNotNullOfOrNull {
        it.getDeclaredConstructor().newInstance().createAd(type, context, loadCallback, item, callback, container, codeId)
    }
}

/** The CSJ (Pangle) source's entry: the stand-in SDK beneath it needs no start-up. */
class CsjAdEntry

/** The CSJ (Pangle) source: its splash shown in a container activity, its interstitial and its feed ads. */
class CsjAdSourceImpl : AdSourceRegistry.AdSource {
    override fun createAd(
        type: AdSourceType,
        context: Context,
        loadCallback: AdLoadCallback?,
        item: PositionConfigBean.PositionConfigItem?,
        callback: AdCallback?,
        container: AdContainer?,
        codeId: String?
    ): BaseAd = when (type) {
        AdSourceType.REWARD_VIDEO -> CsjSplashAdapter(context, loadCallback, item, callback, container, codeId)
        AdSourceType.INTERACTION -> InteractionAdAdapter(context, loadCallback, item, callback, container, codeId)
        AdSourceType.FEED -> PangleFeedAd(context, loadCallback, item, callback, container, codeId)
    }
}

/** The Baidu source's entry. */
class BaiduAdEntry

/** The Baidu source: the tree holds none of its ad adapters, so it hands out no ad of any kind. */
class BaiduAdSourceImpl : AdSourceRegistry.AdSource {
    override fun createAd(
        type: AdSourceType,
        context: Context,
        loadCallback: AdLoadCallback?,
        item: PositionConfigBean.PositionConfigItem?,
        callback: AdCallback?,
        container: AdContainer?,
        codeId: String?
    ): BaseAd? = null
}
