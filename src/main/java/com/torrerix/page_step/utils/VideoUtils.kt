/*
 * Shows rewarded video ads and turns the ad SDK's state events into calls on the caller's listener
 * and optional VideoCallback. Each call bumps a daily counter capped by user type, shows a
 * progress dialog, then either shows a preloaded ad or loads a new one. A list of in-flight ids
 * blocks a second call until loading ends. One listener object carries reward data from the show
 * event to the close event.
 */
package com.torrerix.page_step.utils

import android.app.Activity
import android.util.Log

import com.ju.lang.ad.TorreRixAdSdk
import com.ju.lang.ad.constants.TorreRixAdState
import com.torrerix.page_step.dialog.ProgressBarDialog
import com.torrerix.page_step.viewmodel.EveryDayWorkViewModel
import com.relax.game.business.ad.BusinessAdLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AdInfo
import unnamed.AdStateListener
import unnamed.RewardAd
import unnamed.RewardAdPreloader
import unnamed.RewardViewModel
import unnamed.StringDecoder

object VideoUtils {

    private val scope = CoroutineScope(Dispatchers.Main)

    // 存储正在加载的视频ID
    private val playedVideoIds = mutableListOf<String>()

    private var currentVideoId = StringDecoder.decode("") // 默认视频广告ID

    private var lastShowTime: Long = 0

    private val dailyLimiter = RewardViewModel()

    private val workViewModel = EveryDayWorkViewModel()

    interface VideoCallback {
        /**
         * 广告关闭时调用
         * @param isReward 是否达到奖励条件
         */
        fun onClosed(isReward: Boolean)

        /**
         * 广告跳过时调用
         */
        fun onSkipped()

        /**
         * 广告加载失败时调用
         */
        fun onLoadFailed()
    }

    /**
     * 播放视频
     * @param activity Activity
     * @param adCallback 广告回调
     * @param onCustomCallback 广告回调
     */
    fun playVideo(
        activity: Activity,
        adCallback: BusinessAdLoader.AdListener?,
        onCustomCallback: VideoCallback? = null
    ) {
        // A second call while the same id is still loading returns without notifying either
        // callback.
        if (playedVideoIds.contains(currentVideoId)) {
            return
        }
        // The counter grows by one only while the result stays within the cap of 10 for flagged
        // new users, or 5 otherwise. For example, a saved 5 for a regular user gives 6, which is
        // not saved. Playback goes on either way.
        val newTime = dailyLimiter.getSavedTime(activity) + 1
        if (newTime
            <= (if (dailyLimiter.isNewUserFlagSet(activity)) 10 else 5)
        ) {
            dailyLimiter.saveTime(newTime, activity)
        }

        val dialog = ProgressBarDialog(activity)
        dialog.show()
        playedVideoIds.add(currentVideoId)

        // 创建可空的 torreRixAdObject 变量
        var torreRixAdObject: RewardAd? = null

        // 定义监听器并赋值给变量
        val listener = object : AdStateListener {
            // Both stay null until AD_SHOWED fills them, so a close without a show reports nulls.
            var isReward: Boolean? = null  // 标记是否达到奖励条件
            var rewardCount: Int? = null  // 奖励次数

            override fun onStateChange(info: AdInfo) {
                when (info.getState()) {
                    TorreRixAdState.AD_LOADED -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        dialog.dismiss()
                        playedVideoIds.remove(currentVideoId)
                        // 生命周期检查
                        if (activity.isDestroyed || activity.isFinishing) {
                            // 传递错误回调
                            adCallback?.onFail()
                            // Returning here skips show, so a destroyed or finishing activity only
                            // gets onFail, and onCustomCallback hears nothing.
                            return
                        }
                        torreRixAdObject?.show(activity)
                    }

                    TorreRixAdState.AD_LOAD_FAIL -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        dialog.dismiss()
                        playedVideoIds.remove(currentVideoId)
                        // 传递错误回调
                        adCallback?.onFail()

                        onCustomCallback?.onLoadFailed()
                    }

                    // Unlike the load-failure path, these failures leave onCustomCallback
                    // uncalled.
                    TorreRixAdState.AD_SHOW_FAIL, TorreRixAdState.STIMULATE_FAIL -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        dialog.dismiss()
                        // 传递错误回调
                        adCallback?.onFail()
                    }

                    // 成功播放完整视频
                    TorreRixAdState.VIDEO_FINISH -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                    }

                    // 达到奖励发放条件
                    TorreRixAdState.STIMULATE_SUCCESS -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                    }

                    // 奖励完成
                    TorreRixAdState.REWARD_FINISH -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                    }

                    // 额外奖励条件达成
                    TorreRixAdState.AD_EXTRA_REWARD -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                    }

                    TorreRixAdState.AD_SHOWED -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        dialog.dismiss()
                        lastShowTime = System.currentTimeMillis()
                        // 广告首次显示时记录基础数据
                        torreRixAdObject?.getAdInfo()?.getRewardCount()?.let {
                            // Going through Double drops any fraction toward zero, so 2.9 would
                            // become 2.
                            rewardCount = it.toDouble().toInt()
                        }
                        torreRixAdObject?.getAdInfo()?.isRewarded()?.let {
                            isReward = it
                        }
                        adCallback?.onShow(rewardCount)
                    }

                    TorreRixAdState.AD_CLOSED -> {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        dialog.dismiss()
                        val type =
                            torreRixAdObject?.getAdInfo()?.getAdType()?.type
                        // With no ad info available, the close counts as rewarded.
                        val finalIsReward = torreRixAdObject?.getAdInfo()?.isRewardValid() ?: true
                        // The ad is destroyed only after its type and reward state are read, since
                        // those reads go through it.
                        torreRixAdObject?.destroy()

                        // A valid reward reports success to both callbacks with the values
                        // captured at show time. Otherwise both get failure, posted on the
                        // main-thread scope.
                        if (finalIsReward) {
                            onCustomCallback?.onClosed(true)
                            adCallback?.let {
                                it.onClose(
                                    rewardCount,
                                    isReward,
                                    type
                                )
                            }
                        } else {
                            scope.launch {
                                adCallback?.onFail()
                                onCustomCallback?.onClosed(false)
                            }
                        }
                    }

                    TorreRixAdState.SKIPPED_VIDEO -> {
                        onCustomCallback?.onSkipped()
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                }
            }
        }

        // A preloaded ad emits no load event, so the progress dialog is dismissed only by
        // AD_SHOWED, AD_CLOSED or a failure. The listener is set before show so show's events
        // reach it.
        if (RewardAdPreloader.isPreloaded(currentVideoId)) {
            // 使用预加载实例
            torreRixAdObject = RewardAdPreloader.getPreloadedAd(currentVideoId)
            playedVideoIds.remove(currentVideoId) // no load event comes for it
            // 先设置监听器
            RewardAdPreloader.setListener(currentVideoId, listener)
            RewardAdPreloader.show(currentVideoId, activity)
        } else {
            // 创建新加载实例
            torreRixAdObject = TorreRixAdSdk.getInstance().getAdManager()
                .createRewardAd(activity)
            // The ad is assigned before load starts, so AD_LOADED finds it when it calls show.
            torreRixAdObject.load(currentVideoId, listener)
        }
    }
}
