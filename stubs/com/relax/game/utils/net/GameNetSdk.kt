// Stand-in for the business SDK's HTTP client as used for the app's own server (com.relax.game, closed; the
// server can't be had). It answers in-process, at once, with the server's content list, kept in content_list.json
// beside this file: no network, no addresses.
package com.relax.game.utils.net

import org.json.JSONArray
import org.json.JSONObject

object GameNetSdk {
    interface Callback {
        fun onFailure(response: Response)
        fun onSuccess(response: Response)
    }

    class Response(private val code: Int, private val body: String) {
        fun code() = code
        fun body() = body
    }

    /** Answers with the page [params] ask for (pageNum from 1, pageSize; the whole list by default), each item as a
     *  record holding its JSON text. */
    fun request(url: String, params: JSONObject, callback: Callback) {
        val items = JSONArray(GameNetSdk::class.java.getResourceAsStream("content_list.json")!!.reader().readText())
        val size = params.optInt("pageSize", items.length()).coerceAtLeast(1)
        val from = (params.optInt("pageNum", 1) - 1).coerceAtLeast(0) * size
        val records = JSONArray()
        for (i in from until minOf(from + size, items.length())) {
            records.put(JSONObject().put("dataItem", items.getJSONObject(i).toString()))
        }
        val body = JSONObject().put("data", JSONObject().put("records", records)).toString()
        callback.onSuccess(Response(200, body))
    }
}
