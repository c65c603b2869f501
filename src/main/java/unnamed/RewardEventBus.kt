package unnamed

import androidx.lifecycle.MutableLiveData
import com.torrerix.page_step.data.RewardData

/**
 * Carries the rewards that the game and task pages win to the payouts page, which credits them. The pages post
 * under several names; all of them are the one event that [subscribe] hands out.
 */
object RewardEventBus {
    private val reward = EventLiveData<RewardData>()
    private val signIn = MutableLiveData<Boolean>()

    val instance: RewardEventBus get() = this
    val rewardEvent get() = reward
    val liveData get() = reward

    fun subscribe() = reward
    fun rewardEvent() = reward
    fun liveData() = reward
    fun getStepRewardLiveData() = reward

    /** The user signed in for the day. */
    fun signInEvent() = signIn
}
