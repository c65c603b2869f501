/*
 * Forwards every reward value, including null, from an observed LiveData onto the shared reward
 * event bus.
 */
package com.torrerix.page_step.fragment

import androidx.lifecycle.Observer
import com.torrerix.page_step.data.RewardData
import unnamed.RewardEventBus

internal object RewardObserver : Observer<RewardData?> {
    override fun onChanged(value: RewardData?) {
        RewardEventBus.rewardEvent().postValue(value)
    }
}
