/*
 * Holds reward and new-user state for UI observers. Request methods send a JSON body, with a
 * channel and a nested parameter object, through RequestNetData. Each callback reads one string
 * field, parses it with Gson and posts the result, or null or false when the field is blank. Local
 * progress is kept in PreferenceStore: flags, a saved time and a running point total.
 * addRewardPoints changes the total only while isPointsAwarded is true, whereas saveTotalPointOnce
 * writes only while it is false.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.torrerix.page_step.data.ActionTypeData
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.data.NewUserData
import com.relax.game.data.net.RequestNetData
import org.json.JSONObject

class RewardViewModel{
    /**
     * Receives the results of requestDoubledReward, with the caller's presentation flags copied
     * onto each parsed object.
     */
    val rewardLiveData = EventLiveData<RewardData>()
    /**
     * Declared var, so assigning a new instance would leave existing observers on the old one; the
     * same holds for taskRewardLiveData and pointRewardLiveData.
     */
    var newUserLiveData = MutableLiveData<Boolean>()
    /**
     * Filled by requestRewardState; null means the response field was blank.
     */
    val cashRewardLiveData = MutableLiveData<RewardData>()
    var taskRewardLiveData = EventLiveData<RewardData>()
    var pointRewardLiveData = MutableLiveData<RewardData>()
    fun saveTime(time: Int, context: Context) {
        PreferenceStore.getPreferences(context).putInt(StringDecoder.decode(""), time)
    }
    /**
     * Returns 0 when no time has been stored.
     */
    fun getSavedTime(context: Context) = PreferenceStore.getPreferences(context).getInt(StringDecoder.decode(""), 0)
    /**
     * Returns false until a true value has been stored.
     */
    fun isDoubleRewardClaimed(context: Context) = PreferenceStore.getPreferences(context).getBoolean(StringDecoder.decode(""), false)
    fun markDoubleRewardClaimed(context: Context) {
        PreferenceStore.getPreferences(context).putBoolean(StringDecoder.decode(""), true)
    }
    /**
     * Server points are divided by 10000, so a point of 25000 gives 2.5, and a null at any level
     * of the data gives 0.
     */
    fun getRewardPoint(rewardData: RewardData?) = (rewardData?.data?.integral?.point ?: 0f ) / 10000
    /**
     * Uses the same scaling, applied to optionPoint instead of point.
     */
    fun getOptionRewardPoint(rewardData: RewardData?) = (rewardData?.data?.integral?.optionPoint ?: 0f ) / 10000
    fun getSavedTotalPoint(context: Context) = PreferenceStore.getPreferences(context).getFloat(StringDecoder.decode(""), 0f)
    fun isPointsAwarded(context: Context) = PreferenceStore.getPreferences(context).getBoolean(StringDecoder.decode(""), false)
    fun markPointsAwarded(context: Context) {
        PreferenceStore.getPreferences(context).putBoolean(StringDecoder.decode(""), true)
    }
    fun saveTotalPoint(totalPoint: Float, context: Context) {
        PreferenceStore.getPreferences(context).putFloat(StringDecoder.decode(""), totalPoint)
    }

    /**
     * Stores the total only while isPointsAwarded returns false; after that flag reads true, later
     * calls are ignored.
     */
    fun saveTotalPointOnce(totalPoint: Float, context: Context) {
        if (isPointsAwarded(context)) {
            return
        }

        PreferenceStore.getPreferences(context).putFloat(StringDecoder.decode(""), totalPoint)
    }

    /**
     * Adds the scaled optionPoint to the stored total, but only once isPointsAwarded returns true;
     * for example, a saved 1.5 plus an optionPoint of 5000 (0.5) stores 2.0.
     */
    fun addRewardPoints(rewardData: RewardData?, context: Context) {
        if (!isPointsAwarded(context)) {
            return
        }
        val nowPoint = getOptionRewardPoint(rewardData)
        val savedTotalPoint = getSavedTotalPoint(context)
        val checkPoint = savedTotalPoint + nowPoint
        saveTotalPoint(checkPoint, context)
    }

    fun isNewUserFlagSet(context: Context): Boolean {
        val newUserFlag = StringDecoder.decode("")
        return PreferenceStore.getPreferences(context).getBoolean(newUserFlag, false)
    }
    /**
     * Can store either true or false, so a caller may clear the flag as well as set it.
     */
    fun setNewUserFlag(context: Context, isNewUser: Boolean) {
        val newUserFlag = StringDecoder.decode("")
        PreferenceStore.getPreferences(context).putBoolean(newUserFlag, isNewUser)
    }

    /**
     * Returns as soon as the request is handed off; the parsed result arrives later in
     * cashRewardLiveData.
     */
    fun requestRewardState() {
        val channel = StringDecoder.decode("")
        RequestNetData.requestData(
            JSONObject().apply {
                put(StringDecoder.decode(""),channel)
                // The nested parameter object holds two integer fields, 1 and 0, and the point,
                // task and doubled-reward requests send the same shape.
                put(StringDecoder.decode(""),JSONObject().apply {
                    put(StringDecoder.decode(""), 1)
                    put(StringDecoder.decode(""), 0)
                })
            },
            object : JsonCallback {
                override fun callback(jsonObject: JSONObject) {
                    // A missing key makes JSONObject.get throw JSONException, and a non-string
                    // value such as a nested object fails this cast.
                    val str = jsonObject[StringDecoder.decode("")] as String?
                    if (!str.isNullOrBlank()) {
                        // Malformed JSON makes Gson throw JsonSyntaxException, and nothing in this
                        // callback catches it.
                        val rewardData = Gson().fromJson(str, RewardData::class.java)
                        // postValue may be called from any thread; if several posts land before
                        // the main thread runs, observers see only the last one.
                        cashRewardLiveData.postValue(rewardData)
                    } else {
                        // A blank response posts null, so observers must handle a missing
                        // RewardData.
                        cashRewardLiveData.postValue(null)
                    }
                }

            })
    }

    /**
     * Follows the same flow as requestRewardState but delivers to pointRewardLiveData.
     */
    fun requestPointReward() {
        val channel = StringDecoder.decode("")
        RequestNetData.requestData(
            JSONObject().apply {
                put(StringDecoder.decode(""),channel)
                put(StringDecoder.decode(""),JSONObject().apply {
                    put(StringDecoder.decode(""), 1)
                    put(StringDecoder.decode(""), 0)
                })
            },
            object : JsonCallback {
                override fun callback(jsonObject: JSONObject) {
                    val str = jsonObject[StringDecoder.decode("")] as String?
                    if (!str.isNullOrBlank()) {
                        val rewardData = Gson().fromJson(str, RewardData::class.java)
                        pointRewardLiveData.postValue(rewardData)
                    } else {
                        pointRewardLiveData.postValue(null)
                    }
                }

            })
    }

    /**
     * Follows the same flow as requestRewardState but delivers to taskRewardLiveData.
     */
    fun requestTaskReward() {
        val channel = StringDecoder.decode("")
        RequestNetData.requestData(
            JSONObject().apply {
                put(StringDecoder.decode(""),channel)
                put(StringDecoder.decode(""),JSONObject().apply {
                    put(StringDecoder.decode(""), 1)
                    put(StringDecoder.decode(""), 0)
                })
            },
            object : JsonCallback {
                override fun callback(jsonObject: JSONObject) {
                    val str = jsonObject[StringDecoder.decode("")] as String?
                    if (!str.isNullOrBlank()) {
                        val rewardData = Gson().fromJson(str, RewardData::class.java)
                        taskRewardLiveData.postValue(rewardData)
                    } else {
                        taskRewardLiveData.postValue(null)
                    }
                }

            })
    }

    fun requestNewUserProcess() {
        val channel = StringDecoder.decode("")
        RequestNetData.requestData(
            JSONObject().apply {
                put(StringDecoder.decode(""),channel)
                // Unlike the reward requests, this one sends an empty nested parameter object.
                put(StringDecoder.decode(""),JSONObject().apply {
                })
            },
            object : JsonCallback {
                override fun callback(jsonObject: JSONObject) {
                    val str = jsonObject[StringDecoder.decode("")] as String?
                    if (!str.isNullOrBlank()) {
                        val newUserBean: NewUserData =
                            Gson().fromJson(str, NewUserData::class.java)
                        // A response that lacks the newUserProcess object counts as not a new
                        // user, the same as a blank response.
                        if (newUserBean.data.newUserProcess != null){
                            newUserLiveData.postValue(newUserBean.data.newUserProcess.newUserProcess)
                        }else{
                            newUserLiveData.postValue(false)
                        }

                    } else {
                        newUserLiveData.postValue(false)
                    }
                }

            })
    }

    /**
     * These arguments are never sent to the server; they are copied onto the parsed result so that
     * observers of rewardLiveData receive them. By default doubling is true, no payouts dialog is
     * shown and the action is ActionTypeData.NULL.
     */
    fun requestDoubledReward(
        showPayoutsDialog: Boolean = false,
        doubling: Boolean = true,
        actionTypeData: ActionTypeData = ActionTypeData.NULL
    ) {
        val channel = StringDecoder.decode("")
        RequestNetData.requestData(
            JSONObject().apply {
                put(StringDecoder.decode(""),channel)
                put(StringDecoder.decode(""),JSONObject().apply {
                    put(StringDecoder.decode(""), 1)
                    put(StringDecoder.decode(""), 0)
                })
            },
            object : JsonCallback {
                override fun callback(jsonObject: JSONObject) {
                    val str = jsonObject[StringDecoder.decode("")] as String?
                    if (!str.isNullOrBlank()) {
                        val rewardData = Gson().fromJson(str, RewardData::class.java)
                        // Assigned after parsing, so they override any fields of the same name
                        // that came in the response.
                        rewardData.isDoubling = doubling
                        rewardData.isShowPayoutsDialog = showPayoutsDialog
                        rewardData.actionTypeData = actionTypeData
                        rewardLiveData.postValue(rewardData)
                    } else {
                        rewardLiveData.postValue(null)
                    }
                }

            })
    }
    /**
     * Only ever stores true; nothing in this class resets it.
     */
    fun markTaskFinished(context: Context) {
        PreferenceStore.getPreferences(context).putBoolean(StringDecoder.decode(""), true)
    }
    /**
     * Returns false when nothing has been stored.
     */
    fun isTaskFinished(context: Context) = PreferenceStore.getPreferences(context).getBoolean(StringDecoder.decode(""), false)
}
