/*
 * Counts how long the screen stays open today, one second at a time, and draws a segmented
 * progress bar from that count. It also lets the user claim five red packets, at 5, 15, 30, 60 and
 * 120 minutes. The seconds count, the bar value and the claim map are stored per calendar day in
 * PreferenceStore, under keys made from a decoded prefix plus the day, so each new day starts from
 * zero. onViewInflate wires the click handlers, then loads the stored state and starts a
 * once-per-second coroutine that saves the counters and redraws the packet icons. Each claim calls
 * requestDoubledReward, and the view model's result is forwarded to RewardEventBus.
 */
package com.torrerix.page_step.fragment

import android.graphics.Color
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.CalendarUtil
import com.torrerix.page_step.data.GameTimeViewData
import com.torrerix.page_step.data.RedPacketHourType
import com.torrerix.page_step.databinding.CommonSdkFragmentGameTimeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PreferenceStore
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.ToastUtils

/**
 * 在线时长红包
 *
 */
class GameTimeFragment : BaseFragment<CommonSdkFragmentGameTimeBinding>() {
    //业务逻辑层
    private val viewmodel = RewardViewModel()
    /**
     * Holds the three icon URLs, the theme colour and the title image, parsed from a JSON fragment
     * argument in initData. Until that argument is read, or if it is blank, the defaults of
     * GameTimeViewData are used.
     */
    private var data = GameTimeViewData()
    /**
     * Marks whether each tier has been claimed today, where true means claimed. It starts all
     * false and is replaced by the stored map in loadTimeMap when one exists.
     */
    private var timeMap = mutableMapOf(
        RedPacketHourType.MINUTE_5 to false
        , RedPacketHourType.MINUTE_15 to false
        , RedPacketHourType.MINUTE_30 to false
        , RedPacketHourType.HOUR_1 to false
        , RedPacketHourType.HOUR_2 to false
    )
    /**
     * Counted in seconds: startProgress adds 1 per tick, and each tier threshold is compared
     * against it in seconds (300 for 5 minutes).
     */
    var time = 0//记录当天的在线时长
    /**
     * Bar fraction from 0 to 1, advanced by a piecewise step in startProgress and stored
     * separately from time.
     */
    var progress = 0f//进度条的值

    /**
     * The ticking coroutine started by startProgress; kept so onDestroy can cancel it.
     */
    private var job: Job? = null

    /**
     * Redraws all five packet icons from the stored seconds and timeMap, and runs after every
     * tick. For each tier there are three icon states: not yet reached uses unRewardUrl, reached
     * but unclaimed uses rewardUrl with the view enabled, and claimed uses haveRewardUrl with the
     * view disabled.
     */
    private fun checkRedPacketState() {
        // Reads the stored seconds rather than the time field; saveTime runs just before this on
        // each tick, so both hold the same value.
        val t = loadTime()
        timeMap.forEach {
            when (it.key) {
                RedPacketHourType.MINUTE_5 -> {
                    // 300 s is 5 minutes; the other branches use 900, 1800, 3600 and 7200 s for
                    // 15, 30, 60 and 120 minutes.
                    if (t >= 300) {
                        binding.min5.isEnabled = !it.value
                        Glide.with(requireContext().applicationContext)
                            .load(
                                if (it.value) {
                                    data.haveRewardUrl
                                } else {
                                    data.rewardUrl
                                }
                            )
                            .into(binding.min5)
                    } else {
                        Glide.with(requireContext().applicationContext)
                            .load(data.unRewardUrl)
                            .into(binding.min5)
                    }
                }
                RedPacketHourType.MINUTE_15 -> {
                    if (t >= 900) {
                        binding.min15.isEnabled = !it.value
                        Glide.with(requireContext().applicationContext)
                            .load(
                                if (it.value) {
                                    data.haveRewardUrl
                                } else {
                                    data.rewardUrl
                                }
                            )
                            .into(binding.min15)
                    } else {
                        Glide.with(requireContext().applicationContext)
                            .load(data.unRewardUrl)
                            .into(binding.min15)
                    }
                }
                RedPacketHourType.MINUTE_30 -> {
                    if (t >= 1800) {
                        binding.min30.isEnabled = !it.value
                        Glide.with(requireContext().applicationContext)
                            .load(
                                if (it.value) {
                                    data.haveRewardUrl
                                } else {
                                    data.rewardUrl
                                }
                            )
                            .into(binding.min30)
                    } else {
                        Glide.with(requireContext().applicationContext)
                            .load(data.unRewardUrl)
                            .into(binding.min30)
                    }
                }
                RedPacketHourType.HOUR_1 -> {
                    if (t >= 3600) {
                        binding.hour1.isEnabled = !it.value
                        Glide.with(requireContext().applicationContext)
                            .load(
                                if (it.value) {
                                    data.haveRewardUrl
                                } else {
                                    data.rewardUrl
                                }
                            )
                            .into(binding.hour1)
                    } else {
                        Glide.with(requireContext().applicationContext)
                            .load(data.unRewardUrl)
                            .into(binding.hour1)
                    }
                }
                RedPacketHourType.HOUR_2 -> {
                    if (t >= 7200) {
                        binding.hour2.isEnabled = !it.value
                        Glide.with(requireContext().applicationContext)
                            .load(
                                if (it.value) {
                                    data.haveRewardUrl
                                } else {
                                    data.rewardUrl
                                }
                            )
                            .into(binding.hour2)
                    } else {
                        Glide.with(requireContext().applicationContext)
                            .load(data.unRewardUrl)
                            .into(binding.hour2)
                    }
                }
            }
        }

    }

    /**
     * 获得当天的进度条进度
     */
    private fun loadProgress(): Float {
        // The day value from CalendarUtil makes the key change at the day boundary, so yesterday's
        // progress is not read back and a new day starts at 0.
        val date =
            CalendarUtil.dayOf(System.currentTimeMillis())
        return PreferenceStore.getPreferences(requireContext()).getFloat(StringDecoder.decode("")+date, 0.0f)
    }

    /**
     * 根据分钟数计算进度
     */
    private fun getProgressFromTime(minutes: Int): Float {
        // Maps minutes online to a bar fraction by linear interpolation between paired
        // breakpoints, clamped at both ends.
        if (minutes <= 0) return 0.0f
        if (minutes >= 130) return 1.0f

        // The two arrays are read in pairs: minute timePoints[i] corresponds to fraction
        // progressPoints[i], so both must keep the same length and order.
        val timePoints = floatArrayOf(0f, 5f, 15f, 30f, 60f, 120f, 130f)
        val progressPoints = floatArrayOf(0f, 0.1f, 0.26f, 0.43f, 0.6f, 0.85f, 1.0f)

        for (i in 1 until timePoints.size) {
            // The first breakpoint at or above minutes picks the segment. For example, 10 minutes
            // falls in [5, 15], giving ratio 0.5 and 0.1 + 0.5 × 0.16 = 0.18 before the return
            // scaling.
            if (minutes <= timePoints[i]) {
                //当前在区间 [timePoints[i-1], timePoints[i]] 中
                val ratio =
                    (minutes - timePoints[i - 1]) / (timePoints[i] - timePoints[i - 1])
                val progress =
                    progressPoints[i - 1] + ratio * (progressPoints[i] - progressPoints[i - 1])
                return progress / 100
            }
        }

        return 1.0f
    }

    /**
     * 获得当天的记录时长
     */
    private fun loadTime(): Int {
        val date =
            CalendarUtil.dayOf(System.currentTimeMillis())
        // Missing key yields 0, so a fresh day reports zero seconds.
        return PreferenceStore.getPreferences(requireContext()).getInt(StringDecoder.decode("")+date, 0)
    }

    /**
     * 读取当天的历史领取记录
     */
    private fun loadTimeMap() {
        val date =
            CalendarUtil.dayOf(System.currentTimeMillis())
        // An empty string is the default when nothing is stored; in that case the all-false map
        // built at construction is kept.
        val string = PreferenceStore.getPreferences(requireContext()).getString(StringDecoder.decode("")+date, "")
        if (!string.isNullOrBlank()) {
            // A TypeToken is needed so Gson restores enum keys and Boolean values instead of a raw
            // map.
            val type = object : TypeToken<MutableMap<RedPacketHourType, Boolean>>() {}.type
            timeMap = Gson().fromJson(
                string,
                type
            )
        }
    }

    /**
     * 加载数据，缓存数据，业务层
     */
    private fun initData() {
        // Stored values are loaded before startProgress so the counter resumes from today's saved
        // seconds and bar value instead of restarting at zero.
        time = loadTime()
        progress = loadProgress()
        loadTimeMap()
        startProgress()
        // Style data comes from a JSON fragment argument; a missing or blank argument leaves the
        // colours unchanged and keeps the default data.
        val dataString = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (dataString.isNotBlank()) {
            data = Gson().fromJson(dataString, GameTimeViewData::class.java)
            binding.progress.setBgColor(Color.parseColor(StringDecoder.decode("")))
            binding.progress.setFgColor(Color.parseColor(data.themeColor))
            Glide.with(requireContext().applicationContext)
                .load(data.titleUrl)
                .into(binding.titleIv)
        }
        // Draws the icons once right away, because the first tick only arrives after a one-second
        // delay.
        checkRedPacketState()
    }

    /**
     * 初始化展示层 交互
     */
    private fun initView() {
        // Each tier's handler follows the same order: skip if already claimed, skip if below the
        // threshold, otherwise the reward request (sent inside judgeIsEnoughTime), then mark the
        // tier claimed, persist the map and show the claimed icon.
        binding.min5.setOnClickListener {
            val state = timeMap[RedPacketHourType.MINUTE_5] == true
            if (state) return@setOnClickListener
            if (!judgeIsEnoughTime(300)) return@setOnClickListener
            timeMap[RedPacketHourType.MINUTE_5] = true
            saveTimeMap()
            Glide.with(requireContext().applicationContext)
                .load(data.haveRewardUrl)
                .into(binding.min5)

        }
        binding.min15.setOnClickListener {
            val state = timeMap[RedPacketHourType.MINUTE_15] == true
            if (state) return@setOnClickListener
            if (!judgeIsEnoughTime(900)) return@setOnClickListener
            timeMap[RedPacketHourType.MINUTE_15] = true
            saveTimeMap()
            Glide.with(requireContext().applicationContext)
                .load(data.haveRewardUrl)
                .into(binding.min15)
        }
        binding.min30.setOnClickListener {
            val state = timeMap[RedPacketHourType.MINUTE_30] == true
            if (state) return@setOnClickListener
            if (!judgeIsEnoughTime(1800)) return@setOnClickListener
            timeMap[RedPacketHourType.MINUTE_30] = true
            saveTimeMap()
            Glide.with(requireContext().applicationContext)
                .load(data.haveRewardUrl)
                .into(binding.min30)
        }
        binding.hour1.setOnClickListener {
            val state = timeMap[RedPacketHourType.HOUR_1] == true
            if (state) return@setOnClickListener
            if (!judgeIsEnoughTime(3600)) return@setOnClickListener
            timeMap[RedPacketHourType.HOUR_1] = true
            saveTimeMap()
            Glide.with(requireContext().applicationContext)
                .load(data.haveRewardUrl)
                .into(binding.hour1)
        }
        binding.hour2.setOnClickListener {
            val state = timeMap[RedPacketHourType.HOUR_2] == true
            if (state) return@setOnClickListener
            if (!judgeIsEnoughTime(7200)) return@setOnClickListener
            timeMap[RedPacketHourType.HOUR_2] = true
            saveTimeMap()
            Glide.with(requireContext().applicationContext)
                .load(data.haveRewardUrl)
                .into(binding.hour2)
        }
        // Claims every reached, unclaimed tier at once.
        binding.reward.setOnClickListener {
            rewardAll()
        }
    }

    /**
     * 判断当天时长进度是否达到领取要求
     */
    private fun judgeIsEnoughTime(needTime: Int): Boolean {
        // Compares against stored seconds. On success it also sends the reward request, so callers
        // must not send their own.
        if (loadTime() >= needTime) {
            viewmodel.requestDoubledReward(doubling = false)
            return true
        }
        return false
    }

    /**
     * 领取所有可领取的
     */
    private fun rewardAll() {
        // A local copy that shadows the field, read once so all five tiers are judged against the
        // same value.
        val time = loadTime()
        var canReward = false
        timeMap.forEach {
            when (it.key) {
                RedPacketHourType.MINUTE_5 -> {
                    // Example: with 2000 s stored and nothing claimed, the 5, 15 and 30-minute
                    // tiers pass, giving three reward requests, while 3600 and 7200 fail.
                    if (time >= 300 && !it.value) {
                        // Changes the value of an existing key only; no keys are added or removed.
                        timeMap[it.key] = true
                        viewmodel.requestDoubledReward(doubling = false)
                        Glide.with(requireContext().applicationContext)
                            .load(data.haveRewardUrl)
                            .into(binding.min5)
                        canReward = true
                    }
                }
                RedPacketHourType.MINUTE_15 -> {
                    if (time >= 900 && !it.value) {
                        timeMap[it.key] = true
                        viewmodel.requestDoubledReward(doubling = false)
                        Glide.with(requireContext().applicationContext)
                            .load(data.haveRewardUrl)
                            .into(binding.min15)
                        canReward = true
                    }
                }
                RedPacketHourType.MINUTE_30 -> {
                    if (time >= 1800 && !it.value) {
                        timeMap[it.key] = true
                        viewmodel.requestDoubledReward(doubling = false)
                        Glide.with(requireContext().applicationContext)
                            .load(data.haveRewardUrl)
                            .into(binding.min30)
                        canReward = true
                    }
                }
                RedPacketHourType.HOUR_1 -> {
                    if (time >= 3600 && !it.value) {
                        timeMap[it.key] = true
                        viewmodel.requestDoubledReward(doubling = false)
                        Glide.with(requireContext().applicationContext)
                            .load(data.haveRewardUrl)
                            .into(binding.hour1)
                        canReward = true
                    }
                }
                RedPacketHourType.HOUR_2 -> {
                    if (time >= 7200 && !it.value) {
                        timeMap[it.key] = true
                        viewmodel.requestDoubledReward(doubling = false)
                        Glide.with(requireContext().applicationContext)
                            .load(data.haveRewardUrl)
                            .into(binding.hour2)
                        canReward = true
                    }
                }
            }
        }
        // Nothing qualified, so a toast is shown and storage is left untouched; otherwise the
        // updated map is written once after the loop.
        if (!canReward) {
            ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
        } else {
            saveTimeMap()
        }
    }

    /**
     * 保存当前的进度
     */
    fun saveProgress() {
        // Public and called every tick, so it writes under the current day's key; a tick after
        // midnight writes the new day's entry.
        val date =
            CalendarUtil.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(requireContext()).putFloat(StringDecoder.decode("")+date, progress)
    }

    /**
     * 保存当前记录时长
     */
    fun saveTime() {
        val date =
            CalendarUtil.dayOf(System.currentTimeMillis())
        // The key is built like the ones in saveProgress and saveTimeMap, from a decoded prefix
        // plus the day.
        PreferenceStore.getPreferences(requireContext()).putInt(StringDecoder.decode("")+date, time)
    }

    /**
     * 保存领取记录
     */
    private fun saveTimeMap() {
        val date =
            CalendarUtil.dayOf(System.currentTimeMillis())
        // The whole map is serialized to JSON each time, and loadTimeMap reads it back in that
        // form.
        PreferenceStore.getPreferences(requireContext()).putString(StringDecoder.decode("")+date, Gson().toJson(timeMap))
    }

    /**
     * 开始进度
     */
    private fun startProgress() {
        // The counter increments on the IO dispatcher. The bar update, saving and redraw switch to
        // Main because they touch views and binding.
        job = lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)//首次延迟1000ms
            while (true) {
                // One increment per roughly one-second loop, so this counts seconds only while the
                // fragment's lifecycle scope is active.
                time++
                withContext(Dispatchers.Main) {
                    //更新进度条，每秒按进度所在区间增加固定步长
                    when (progress) {
                        in 0f..0.1f -> {
                            // The per-second step is the segment width divided by its duration in
                            // seconds. Here 0.1 / 300 fills 0 to 0.1 in 5 minutes; then 0.16 in
                            // 10, 0.17 in 15, 0.17 in 30 and 0.25 in 60 minutes, so 0.85 is
                            // reached at 120 minutes.
                            progress += 0.1f / 300
                        }
                        in 0.1f..0.26f -> {
                            progress += 0.16f / (10f * 60)
                        }
                        in 0.26f..0.43f -> {
                            progress += 0.17f / (15f * 60)
                        }
                        in 0.43f..0.60f -> {
                            progress += 0.17f / (30f * 60)
                        }
                        in 0.60f..0.85f -> {
                            progress += 0.25f / (60f * 60)
                        }
                        in 0.85f..1f -> {
                            // The last segment adds 0.15 over 180 s, so the bar fills about 3
                            // minutes after the two-hour mark. Once progress goes past 1, no range
                            // matches and it stops growing.
                            progress += 0.15f / (3f * 60)
                        }
                    }
                    // Saved before the redraw because checkRedPacketState reads seconds from
                    // storage, not from the field.
                    saveTime()
                    saveProgress()
                    binding.progress.setProgress(progress)
                    checkRedPacketState()
                }
                delay(1000)//每1000ms 运行一次
            }

        }
    }

    /**
     * Cancels the ticker explicitly and clears the reference once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        job = null
    }

    override fun createViewBinding(): CommonSdkFragmentGameTimeBinding {
        // Inflated without a parent container, from the fragment's context.
        return CommonSdkFragmentGameTimeBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onViewInflate() {
        // 订阅业务层状态
        viewmodel.rewardLiveData.observe(viewLifecycleOwner, Observer {
            RewardEventBus.rewardEvent().postValue(it)
        })
        // Handlers are attached before initData starts the ticker and draws the icons.
        initView()
        initData()
    }
}
