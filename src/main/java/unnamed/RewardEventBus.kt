package unnamed

import androidx.lifecycle.MutableLiveData
import com.torrerix.page_step.data.RewardData

/**
 * Carries the rewards that the game and task pages win to the payouts page, which credits them: the one event
 * that [rewardEvent] hands out.
 */
object RewardEventBus {
    private val reward = EventLiveData<RewardData>()
    private val signIn = MutableLiveData<Boolean>()

    fun rewardEvent() = reward

    /** The user signed in for the day. */
    fun signInEvent() = signIn
}
