// Stand-in for the business SDK's client of the app's own server (com.relax.game, closed; the server can't be
// had). It answers in-process, at once, from the request and the state it keeps in preferences of its own:
// no network, no addresses.
package com.relax.game.data.net

import android.content.Context
import com.relax.game.business.api.GameBusinessSdk
import com.relax.game.data.bean.AlipayStateResponse
import org.json.JSONObject
import unnamed.JsonCallback
import unnamed.RequestCallback
import unnamed.StringDecoder
import kotlin.random.Random

object RequestNetData {
    private const val DAY = 24 * 60 * 60 * 1000L

    /**
     * Answers a reward or new-user request with JSON text in the shape of the app's RewardData and isNewUser,
     * under the answer key that the callers read: a request with parameters earns a reward of points that the
     * server picks, added to the user's total; every answer tells whether the user is still new (in the first
     * day since the server first saw them).
     */
    fun requestData(request: JSONObject, callback: JsonCallback) {
        val state = GameBusinessSdk.getContext().getSharedPreferences("stand_in_server", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val firstSeen = state.getLong("firstSeen", now)
        val asksReward = request.keys().asSequence().any { (request.optJSONObject(it)?.length() ?: 0) > 0 }
        val reward = if (asksReward) Random.nextInt(100, 5001) else 0
        val total = state.getLong("total", 0L) + reward
        state.edit().putLong("firstSeen", firstSeen).putLong("total", total).apply()
        val data = JSONObject()
            .put("integral", JSONObject().put("point", total).put("optionPoint", reward))
            .put("newUserProcess", JSONObject().put("newUserProcess", now - firstSeen < DAY))
        callback.callback(JSONObject().put(StringDecoder.decode(""), JSONObject().put("data", data).toString()))
    }

    /** Whether an AliPay account is bound: none ever is, as the sign-in stand-in binds none. */
    fun queryAlipayState(callback: RequestCallback) {
        callback.callback(AlipayStateResponse(AlipayStateResponse.State(bind = false)))
    }
}
