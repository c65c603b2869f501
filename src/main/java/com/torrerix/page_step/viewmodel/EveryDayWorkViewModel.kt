/*
 * Keeps daily video-reward progress and the 3-day and 7-day sign-in reward flags in
 * PreferenceStore. The class holds no state of its own, so any fresh instance reads and writes the
 * same values. The video count and video reward keys join a decoded prefix to CalendarUtil.dayOf
 * of the current time, so each new day starts from the defaults 0 and false without any reset
 * step. The 3-day and 7-day flags carry no day in their key, and IdiomGuessViewmodel sets them to
 * false when a sign-in streak breaks or wraps past 7.
 */
package com.torrerix.page_step.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.torrerix.component.util.CalendarUtil
import unnamed.PreferenceStore
import unnamed.StringDecoder

class EveryDayWorkViewModel : ViewModel() {

    /**
     * 保存已完成视频的次数
     */
    fun saveVideoTime(context: Context) {
        // This is a read then a write: a stored count of 2 for today becomes 3, and on a day with
        // no entry the default 0 becomes 1.
        var nowVideoTime = getVideoTime(context)
        nowVideoTime += 1

        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context)
            .putInt(StringDecoder.decode("") + nowTime, nowVideoTime)
    }

    /**
     * 获取已完成视频的次数
     */
    fun getVideoTime(context: Context): Int {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        return PreferenceStore.getPreferences(context)
            .getInt(StringDecoder.decode("") + nowTime, 0)
    }

    /**
     * 保存今天已完成过视频
     */
    fun saveVideoRewardToday(context: Context) {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context)
            .putBoolean(
                StringDecoder.decode("") + nowTime,
                true
            )
    }

    /**
     * 获取今天是否完成过视频
     */
    fun isVideoRewardToday(context: Context): Boolean {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        return PreferenceStore.getPreferences(context)
            .getBoolean(
                StringDecoder.decode("") + nowTime,
                false
            )
    }


    /**
     * 保存是否领取过3天签到的奖励
     */
    fun saveDay3RewardToday(context: Context, isSave: Boolean) {
        // Unlike the video keys, this key has no day part, so the value persists across days until
        // it is overwritten, for example by the false written from IdiomGuessViewmodel.
        val keySuffix = StringDecoder.decode("")
        PreferenceStore.getPreferences(context)
            .putBoolean(
                StringDecoder.decode("") + keySuffix,
                isSave
            )
    }

    /**
     * 获取是否领取过3天签到的奖励
     */
    fun isDay3RewardToday(context: Context): Boolean {
        val keySuffix = StringDecoder.decode("")
        return PreferenceStore.getPreferences(context)
            .getBoolean(
                StringDecoder.decode("") + keySuffix,
                false
            )
    }

    /**
     * 保存是否领取过7天签到的奖励
     */
    fun saveDay7RewardToday(context: Context, isSave: Boolean) {
        val keySuffix = StringDecoder.decode("")
        PreferenceStore.getPreferences(context)
            .putBoolean(
                StringDecoder.decode("") + keySuffix,
                isSave
            )
    }

    /**
     * 获取是否完成了7天奖励的提取
     */
    fun isDay7RewardToday(context: Context): Boolean {
        val keySuffix = StringDecoder.decode("")
        return PreferenceStore.getPreferences(context)
            .getBoolean(
                StringDecoder.decode("") + keySuffix,
                false
            )
    }
}
