/*
 * Binds an Alipay account through the ad SDK and reports whether one is bound, answering from a
 * locally stored flag when set, otherwise from a network query. Both lookup paths push the bound
 * state into the shared login-status holder before calling back.
 */
package com.torrerix.page_step.utils

import android.app.Activity
import android.content.Context

import com.ju.lang.ad.TorreRixAdSdk
import com.relax.game.business.api.GameBusinessSdk
import com.relax.game.data.bean.AlipayStateResponse
import com.relax.game.data.bean.BaseData
import com.relax.game.data.net.RequestNetData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import unnamed.AppStateStore
import unnamed.PreferenceStore
import unnamed.RequestCallback
import unnamed.StringDecoder

object AliPayUtils {

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * 绑定支付宝
     */
    fun bindAliPay(
        activity: Activity,
        context: Context,
        callback: (Boolean) -> Unit,
    ) {
        // Without SDK initialization the bind is reported as failed at once, and the SDK bind call
        // is never made.
        if (!TorreRixAdSdk.getInstance().isInitialized()) {
            callback.invoke(false)
            return
        }
        TorreRixAdSdk.getInstance().bindAliPay(activity) { result, errorMsg ->
            callback.invoke(result)
        }
    }

    fun queryAliPayBind(callback: (Boolean) -> Unit) {
        // A stored true skips the network request; false or a missing entry falls through to the
        // query.
        val isAliPayBind = PreferenceStore.getPreferences(GameBusinessSdk.getContext()).getBoolean(StringDecoder.decode(""), false)
        if (isAliPayBind) {
            AppStateStore.getLoginStatusLiveData().postValue(true)
            callback.invoke(true)
            return
        }
        //获取支付宝绑定状态
        RequestNetData.queryAlipayState(object : RequestCallback {
            override fun callback(data: BaseData?) {
                val response = data as AlipayStateResponse
                // A response without data or without a bind value counts as not bound.
                val isBind = response.data?.bind ?: false
                AppStateStore.getLoginStatusLiveData().postValue(isBind)
                callback.invoke(isBind)
            }
        })
    }
}
