/*
 * Keeps daily check-in state in preferences: a reward day counter, the date of the last reward, a
 * real check-in count, and per-day flags whose keys are a decoded prefix plus today's day value
 * from CalendarUtil.dayOf. setFunSignInDay advances the reward counter through getFunSignInDay.
 * When more than one day has passed since the last reward date, getFunSignInDay returns 0 and
 * clears the day 3 and day 7 reward flags through EveryDayWorkViewModel.
 */
package com.torrerix.page_step.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.torrerix.component.util.CalendarUtil

import unnamed.DateUtils
import unnamed.PreferenceStore
import unnamed.StringDecoder

class SignInViewmodel : ViewModel() {
    // 获取发放签到奖励的持久化存储中的天数
    fun getFunSignInDay(context: Context): Int {
        val nowDay = CalendarUtil.dayOf(System.currentTimeMillis())
        val funSignInDay =
            PreferenceStore.getPreferences(context).getInt(StringDecoder.decode(""), 0)
        //是否不是连续两天
        if (DateUtils.daysBetween(getFunLastSignInDay(context), nowDay) > 1) {
            val everyDayWorkViewModel = EveryDayWorkViewModel()
            everyDayWorkViewModel.saveDay3RewardToday(context, false)
            everyDayWorkViewModel.saveDay7RewardToday(context, false)
            return 0
        } else {
            // A stored 0 with the last reward date equal to today means setFunSignInDay just
            // wrapped past 7, so 7 is reported for the rest of that day.
            if (funSignInDay == 0 && getFunLastSignInDay(context) == CalendarUtil.dayOf(System.currentTimeMillis())) {
                return 7
            }
            return funSignInDay
        }
    }

    // 获取最近一次发放签到奖励的日期
    fun getFunLastSignInDay(context: Context): Long {
        return PreferenceStore.getPreferences(context)
            .getLong(StringDecoder.decode(""), 0L)
    }

    // 获取签到状态
    fun getIsSignInToday(context: Context): Boolean {
        val now = CalendarUtil.dayOf(System.currentTimeMillis())
        // Today's day value is appended to the key, so the flag reads false again once the day
        // changes.
        return PreferenceStore.getPreferences(context)
            .getBoolean(StringDecoder.decode("") + now, false)
    }

    fun saveFunSignInDay(context: Context, day: Int) {
        PreferenceStore.getPreferences(context).putInt(StringDecoder.decode(""), day)
    }

    fun saveFunLastSignInDay(context: Context) {
        val now = CalendarUtil.dayOf(System.currentTimeMillis())
        // setFunSignInDay does not call this, so callers record the reward date separately.
        PreferenceStore.getPreferences(context).putLong(StringDecoder.decode(""), now)
    }

    // 获取真实签到的天数
    fun getSignInDay(context: Context): Int {
        return PreferenceStore.getPreferences(context).getInt(StringDecoder.decode(""), 0)
    }

    // 获取是否已经在弹框了
    fun getIsShowSignInDialog(context: Context): Boolean {
        val now = CalendarUtil.dayOf(System.currentTimeMillis())
        return PreferenceStore.getPreferences(context)
            .getBoolean(StringDecoder.decode("") + now, false)
    }

    fun saveIsShowSignInDialog(context: Context) {
        val now = CalendarUtil.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context).putBoolean(StringDecoder.decode("") + now, true)
    }

    // 保存已经签到了的判断
    fun saveIsSignToday(context: Context) {
        val now = CalendarUtil.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(context).putBoolean(StringDecoder.decode("") + now, true)
    }

    // 签到天数加一并保存
    fun saveSignInDay(context: Context) {
        // Read-then-write increment with no upper bound, unlike the reward counter.
        val day = getSignInDay(context)
        PreferenceStore.getPreferences(context).putInt(StringDecoder.decode(""), day + 1)
    }


    /**
     * 设置发放签到奖励
     */
    fun setFunSignInDay(context: Context) {
        // Reads through getFunSignInDay, so after a broken streak the count restarts and 1 is
        // saved.
        val funSignInDay = getFunSignInDay(context)
        val newFunSignInDay = funSignInDay + 1
        // Example: a counter of 7 gives 8, which saves 0 and clears the day 3 and day 7 flags.
        if (newFunSignInDay > 7) {
            //将这些条件重置
            val everyDayWorkViewModel = EveryDayWorkViewModel()
            everyDayWorkViewModel.saveDay3RewardToday(context, false)
            everyDayWorkViewModel.saveDay7RewardToday(context, false)
            saveFunSignInDay(context, 0)
        } else {
            saveFunSignInDay(context, newFunSignInDay)
        }
    }
}
