/*
 * Fetches one page of records from the server on the IO dispatcher, parses each record's dataItem
 * JSON into the caller's class, and posts the list to the LiveData the caller passes in. Every
 * failure path (transport failure, a status outside 2xx, a missing records list) posts null, so
 * observers must treat null as an error and an empty list as a valid empty page.
 */
package com.torrerix.page_step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.torrerix.component.data.SplitResponseData
import com.torrerix.page_step.data.AudioNetData
import com.relax.game.utils.net.GameNetSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppConfig
import unnamed.StringDecoder

class AudioViewModel : ViewModel() {

    /**
     * requestSplitData writes only to its liveData argument, so this field changes only when a
     * caller passes it in as that argument.
     */
    val audioLiveData = MutableLiveData<List<AudioNetData>>()

    fun <T> requestSplitData(dataCode: String, pageNum:Int, pageSize:Int, clazz:Class<T>, liveData: MutableLiveData<List<T>>){
        viewModelScope.launch (Dispatchers.IO){
            val url = AppConfig.baseUrl() + StringDecoder.decode("")
            val params = JSONObject()
            params.put(StringDecoder.decode(""), dataCode)
            params.put(StringDecoder.decode(""), pageNum)
            params.put(StringDecoder.decode(""), pageSize)
            GameNetSdk.request(url, params,object : GameNetSdk.Callback{
                override fun onFailure(response: GameNetSdk.Response) {
                    // postValue is used here and below because it may be called from any thread,
                    // and the request was launched on Dispatchers.IO.
                    liveData.postValue(null)
                }
                override fun onSuccess(response: GameNetSdk.Response) {
                    if ( response.code() in 200..299 ){
                        val audioListData = Gson().fromJson(response.body(), SplitResponseData::class.java)
                        val audioRecordsList = audioListData.data?.records ?: kotlin.run {
                            liveData.postValue(null)
                            // This returns from onSuccess only, so no list is posted for this
                            // response.
                            return
                        }

                        val resultList = mutableListOf<T>()
                        for (audioRecords in audioRecordsList){
                            // A record whose dataItem parses to null is skipped. Three records
                            // with one null give a two-item list, and zero records post an empty
                            // list, not null.
                            val bean =  Gson().fromJson(audioRecords.dataItem, clazz)
                            bean?.let { resultList.add(it) }
                        }

                        liveData.postValue(resultList)
                    }else{
                        liveData.postValue(null)
                    }
                }
            })
        }
    }
}
