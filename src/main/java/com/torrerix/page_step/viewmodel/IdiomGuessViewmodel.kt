/*
 * Tracks daily idiom and verse-guessing activity and a sign-in streak of up to 7 days in
 * PreferenceStore, and every key starts with TAG. Per-day flags and counts add CalendarUtil.dayOf
 * of the current time to the key, so they fall back to false and 0 on a new day. The streak is a
 * stored count plus the day of the last sign-in. getFunSignInDay derives the shown count from
 * both, and setFunSignInDay builds on that result. When the streak breaks or wraps, the 3-day and
 * 7-day reward flags of EveryDayWorkViewModel are set to false.
 */
package com.torrerix.page_step.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.torrerix.component.util.CalendarUtil
import unnamed.DateUtils
import unnamed.PreferenceStore
import unnamed.StringDecoder

class IdiomGuessViewmodel : ViewModel() {

    private val TAG = StringDecoder.decode("")

    /**
     * 保存今日是否有过猜诗句功能学习的
     */
    fun saveIsGuessIdiomToday(context: Context, isGuess:Boolean) {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context)
            .putBoolean(TAG +"_"+ nowTime+
                    StringDecoder.decode(""), isGuess)
    }

    /**
     * 保存今日是否有过猜成语功能学习的
     */
    fun saveIsDifferentIdiomToday(context: Context, isDifferent:Boolean) {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context)
            .putBoolean(TAG +"_"+ nowTime+
                    StringDecoder.decode(""), isDifferent)
    }

    fun addGuessIdiomTime(context: Context) {
        // This is a read-modify-write through the methods below: today's stored count of 4 becomes
        // 5, and an absent entry counts as 0.
        saveGuessIdiomTime(context, getGuessIdiomTime(context)+1)
    }

    /**
     * 保存今日猜诗句的次数
     */
    fun saveGuessIdiomTime(context: Context, time: Int) {
        val calendar = CalendarUtil
        val nowToday = calendar.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context)
            .putInt(TAG +"_"+ nowToday + StringDecoder.decode(""), time)
    }

    /**
     * 获取今日猜诗句的次数
     */
    fun getGuessIdiomTime(context: Context): Int {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        return PreferenceStore.getPreferences(context)
            .getInt(TAG +"_"+ nowTime + StringDecoder.decode(""), 0)
    }


    fun addDifferentIdiomTime(context: Context) {
        saveDifferentIdiomTime(context, getDifferentIdiomTime(context)+1)
    }

    /**
     * 保存今日猜成语的次数
     */
    fun saveDifferentIdiomTime(context: Context, time: Int) {
        val calendar = CalendarUtil
        val nowToday = calendar.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context)
            .putInt(TAG +"_"+ nowToday + StringDecoder.decode(""), time)
    }

    /**
     * 获取今日猜成语的次数
     */
    fun getDifferentIdiomTime(context: Context): Int {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        return PreferenceStore.getPreferences(context)
            .getInt(TAG +"_"+ nowTime + StringDecoder.decode(""), 0)
    }

    /**
     * 获取今日是否有过猜诗句功能学习的
     */
    fun getIsGuessIdiomToday(context: Context): Boolean {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        return PreferenceStore.getPreferences(context)
            .getBoolean(TAG +"_"+ nowTime + StringDecoder.decode(""), false)
    }

    /**
     * 获取今日是否有过猜成语功能学习的
     */
    fun getIsDifferentIdiomToday(context: Context): Boolean {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        return PreferenceStore.getPreferences(context)
            .getBoolean(TAG +"_"+ nowTime + StringDecoder.decode(""), false)
    }

    /**
     * 保存今天签到的时间
     */
    fun saveFunLastSignInDay(context: Context) {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context)
            .putLong(TAG + StringDecoder.decode(""), nowTime)
    }

    /**
     * 获取最近一次签到的时间，没签到过为0
     */
    fun getFunLastSignInDay(context: Context): Long {
        return PreferenceStore.getPreferences(context)
            .getLong(TAG + StringDecoder.decode(""), 0L)
    }

    /**
     * 保存签到的天数
     */
    fun saveFunSignInDay(context: Context, day: Int) {
        PreferenceStore.getPreferences(context)
            .putInt(TAG + StringDecoder.decode(""), day)
    }

    /**
     * 获取签到的天数
     */
    fun getFunSignInDay(context: Context): Int {
        val calendar = CalendarUtil
        val nowTime = calendar.dayOf(System.currentTimeMillis())
        var nowDay =  PreferenceStore.getPreferences(context)
            .getInt(TAG + StringDecoder.decode(""), 0);

        //判断签到能否继续
        if (DateUtils.daysBetween(getFunLastSignInDay(context), nowTime) > 1) {
            val viewModel = EveryDayWorkViewModel()
            viewModel.saveDay3RewardToday(context,false)
            viewModel.saveDay7RewardToday(context,false)
            return 0
        }

        //今天签满后天数已重置为0时，仍显示为7
        if (nowDay == 0){
            if (getFunLastSignInDay(context) == calendar.dayOf(System.currentTimeMillis())) {
                nowDay = 7
            }
        }

        return nowDay
    }

    /**
     * 签到天数加一
     */
    fun setFunSignInDay(context: Context) {
        // saveFunLastSignInDay has to be called after this, not before. If the last sign-in day is
        // already today while the stored count is 0, the read returns 7, which increments to 8 and
        // wraps to 0 instead of starting at 1.
        var nowDay = getFunSignInDay(context);
        nowDay++

        if (nowDay > 7) {
            nowDay = 0
            val viewModel = EveryDayWorkViewModel()
            viewModel.saveDay3RewardToday(context,false)
            viewModel.saveDay7RewardToday(context,false)
        }

        saveFunSignInDay(context, nowDay)
    }
}
