// Part of the com.ju.lang.ad stand-in (closed ad SDK, not served): a rewarded ad's state and what it has earned.
package unnamed

import com.ju.lang.ad.constants.TorreRixAdState

class AdInfo {
    internal var state = TorreRixAdState.AD_LOADED
    internal var watched = false

    fun getState() = state

    /** Rewards earned: one once the video has played to its end. */
    fun getRewardCount(): Number? = if (watched) 1 else 0

    fun isRewarded(): Boolean? = watched

    fun isRewardValid(): Boolean? = watched

    fun getAdType(): AdType? = AdType.REWARD_VIDEO

    enum class AdType(val type: Int) { REWARD_VIDEO(1) }
}
