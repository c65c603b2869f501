/*
 * Runs an audio quiz screen. It fetches a list of audio entries, plays the current entry's clip,
 * and labels four answer buttons with that entry's name plus three other names in random order.
 * Reward results from adViewModel either open a doubling dialog, or save the points directly, show
 * a fly-in reward and the total, and then run the pending action: highlight the correct answer or
 * move to the next question. position indexes audioList and is shared by question setup, playback
 * and hints. The player and two coroutine jobs are replaced per question or hint and are released
 * in stopAudio and stopTips.
 */
package com.torrerix.page_step.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.RoundTextView
import com.torrerix.page_step.data.ActionTypeData
import com.torrerix.page_step.data.AudioNetData
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkAuidoActivityAudioBinding
import com.torrerix.page_step.dialog.FlyDialog
import com.torrerix.page_step.dialog.ScrollTurnDialog
import com.torrerix.page_step.utils.VideoUtils
import com.torrerix.page_step.viewmodel.AudioViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BaseJsonViewBinder
import unnamed.ClickFilter
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.ToastUtils
import kotlin.math.ceil
import kotlin.math.roundToInt

class AudioActivity : BaseActivity<CommonSdkAuidoActivityAudioBinding>() {
    /**
     * Rebuilt for every question in playAudio and set back to null by stopAudio, so a non-null
     * value means a clip is loaded.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Drives the hint wobble animation; startTips cancels the previous one before launching a new
     * one, and stopTips cancels it early.
     */
    private var job: Job? = null
    /**
     * The task launched next to playback, cancelled together with the player in stopAudio.
     */
    private var playAudioJob: Job? = null
    internal val TAG = AudioActivity::class.java.canonicalName


    internal val itemUrl =
        StringDecoder.decode("")


    //音频
    private val audioUrl =
        StringDecoder.decode("")

    private val tipsUrl =
        StringDecoder.decode("")

    private val nextUrl =
        StringDecoder.decode("")


    //背景
    private val bgUrl =
        StringDecoder.decode("")

    internal val tipsBgUrl =
        StringDecoder.decode("")

    /**
     * Badge image for the normal state; reInitView puts it back on every badge, replacing
     * itemTipsUrl after a hint.
     */
    internal val itemNormalUrl =
        StringDecoder.decode("")

    internal val itemTipsUrl =
        StringDecoder.decode("")

    private val rhymeUrl =
        StringDecoder.decode("")

    private val topBgUrl =
        StringDecoder.decode("")

    private val crashBtUrl =
        StringDecoder.decode("")

    private val redPacketUrl =
        StringDecoder.decode("")

    private val viewmodel = AudioViewModel()
    internal var audioList = listOf<AudioNetData>()
    /**
     * Stays -1 until a list of at least four entries arrives, then starts at 0 and only grows up
     * to audioList.size - 1.
     */
    internal var position = -1
    internal val adViewModel = RewardViewModel()
    /**
     * mutableSetOf keeps insertion order, so initQuestion's index 0..3 maps onto item1..item4 in
     * the order initView adds them.
     */
    internal var itemSet = mutableSetOf<Pair<RoundTextView, TextView>>()
    /**
     * Starts with defaults and is replaced by the intent's JSON; it is forwarded to
     * PayoutsActivity and ScrollTurnDialog.
     */
    private var viewData = StepViewData()
    /**
     * True while a hint animation runs; the loop in startTips checks it to skip swings after
     * stopTips.
     */
    internal var isTips = false

    /**
     * AUDIO_TIPS finds the button whose text equals the current correct name, swaps its badge to
     * the hint image and wobbles that button's background and badge. AUDIO_NEXT advances and
     * resets the images. Null and any other value do nothing.
     */
    private fun doAction(actionTypeData: ActionTypeData?) {
        when (actionTypeData) {
            ActionTypeData.AUDIO_TIPS -> {
                val title = audioList[position].resName
                for (pair in itemSet) {
                    if (pair.first.text == title) {
                        GlideUtils.loadImage(itemTipsUrl, pair.second)
                        when (pair.first) {
                            binding.item1 -> {
                                val bg = binding.itemBg1
                                startTips(bg, pair.second)
                            }

                            binding.item2 -> {
                                val bg = binding.itemBg2
                                startTips(bg, pair.second)

                            }

                            binding.item3 -> {
                                val bg = binding.itemBg3
                                startTips(bg, pair.second)

                            }

                            binding.item4 -> {
                                val bg = binding.itemBg4
                                startTips(bg, pair.second)

                            }
                        }
                        // Only the first match in set order is highlighted, so if two buttons show
                        // the same name the later one is never used.
                        break
                    }
                }
            }

            ActionTypeData.AUDIO_NEXT -> {
                nextQuestion()
                // Runs even when nextQuestion only shows its end toast, so hint badges are cleared
                // either way.
                reInitView()
            }

            else -> {}
        }
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAudio()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the saved total each time the screen comes back to the foreground.
        val money = adViewModel.getSavedTotalPoint(this)
        binding.money.setText(String.format(StringDecoder.decode(""), money.toDouble()))
    }

    /**
     * itemSet must exist (initView) before initData's data can reach initQuestion, which labels
     * the buttons through it.
     */
    override fun onViewInflate() {
        initViewmodel()
        initView()
        initData()
    }

    private fun initViewmodel() {
        adViewModel.rewardLiveData.observe(this) {
            // Points arrive scaled by 10000, so a point of 25000 becomes 2.5; a missing value
            // falls back to 0.
            var startMoneyPoint = it?.data?.integral?.optionPoint ?: 0f
            var nowMoneyPoint = it?.data?.integral?.point ?: 0f
            if (nowMoneyPoint != 0f) {
                nowMoneyPoint /= 10000f
            }
            startMoneyPoint /= 10000
            // In the doubling branch nothing is saved here; the dialog's callbacks show the
            // amount, the total and the pending action.
            if (it?.isDoubling == true) {
                showScrollTurnDialog(
                    startMoneyPoint,
                    nowMoneyPoint,
                    it.isShowPayoutsDialog,
                    it.actionTypeData
                )
            } else {
                // Saving comes before showTotalMoney because that method reads the saved total
                // rather than nowMoneyPoint.
                adViewModel.saveTotalPointOnce(nowMoneyPoint, this)
                adViewModel.addRewardPoints(it, this)
                showFlyDialog(startMoneyPoint)
                showTotalMoney(nowMoneyPoint)
                it?.actionTypeData?.let { t ->
                    doAction(t)
                }
            }
        }
    }

    private fun initData() {
        viewmodel.audioLiveData.observe(this) {
            // Four entries are needed for three wrong answers; a shorter list leaves position
            // unchanged. Each new list restarts from the first entry.
            if (!it.isNullOrEmpty() && it.size >= 4) {
                position = 0
                audioList = it
                initQuestion()
            }
        }
        // The result is posted to audioLiveData, which the observer above handles.
        viewmodel.requestSplitData(
            StringDecoder.decode(""),
            1,
            1000,
            AudioNetData::class.java,
            viewmodel.audioLiveData
        )
        GlideUtils.loadImage(audioUrl, binding.audioBg)
        GlideUtils.loadImage(tipsUrl, binding.tipsIv)
        GlideUtils.loadImage(nextUrl, binding.nextIv)
        GlideUtils.loadImage(bgUrl, binding.answerBg)
        GlideUtils.loadImage(rhymeUrl, binding.rhymeBg)
        // Loaded first from the default viewData; reloaded below if the intent supplies a
        // non-blank red packet URL.
        GlideUtils.loadImage(viewData.redPacketUrl ?: "", binding.redPackIv)
        GlideUtils.loadImage(crashBtUrl, binding.crashOut)
        GlideUtils.loadImage(topBgUrl, binding.crashOutBg)
        GlideUtils.loadImage(StringDecoder.decode(""),
            binding.back)
        reInitView()
        intent.getStringExtra(StringDecoder.decode(""))
            ?.let { data ->
                if (data.isNotBlank()) {
                    // Gson throws on malformed JSON, and that error is not caught here.
                    viewData = Gson().fromJson(data, StepViewData::class.java)
                    viewData.let {
                        BaseJsonViewBinder.bind(it, binding.root)
                    }
                    viewData.redPacketUrl?.let {
                        if (it.isNotBlank()) {
                            GlideUtils.loadImage(it, binding.redPackIv)
                        }
                    }
                }
            }

        val money = adViewModel.getSavedTotalPoint(this)
        binding.money.setText(String.format(StringDecoder.decode(""), money.toDouble()))
    }

    private fun initQuestion() {
        // three random wrong answers plus the correct one, in random order
        val list = audioList.map { it.resName }.toMutableList()
        list.removeAt(position)
        list.shuffle()
        val allList = list.take(3).toMutableList()
        allList.add(audioList[position].resName)
        allList.shuffle()
        // allList always holds exactly 4 names, matching the four pairs in itemSet.
        itemSet.forEachIndexed { index, pair ->
            pair.first.text = allList[index]
        }
        playAudio()
    }

    private fun initView() {
        itemSet = mutableSetOf(
            binding.item1 to binding.itemA,
            binding.item2 to binding.itemB,
            binding.item3 to binding.itemC,
            binding.item4 to binding.itemD,
        )
        binding.back.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        itemSet.forEach { pair ->
            pair.first.setOnClickListener(AudioActivityAnswerClickListener(pair, this))
        }
        binding.tipsIv.setOnClickListener(AudioActivityTipsClickListener(this))
        binding.nextIv.setOnClickListener(AudioActivityNextClickListener(this))
        binding.crashOut.setOnClickListener {
            // A fast repeat tap is dropped, so repeated taps don't open several payouts screens.
            if (ClickFilter.isFastClick()) return@setOnClickListener
            val intent = Intent(this@AudioActivity, PayoutsActivity::class.java)
            // viewData goes back to JSON so the payouts screen gets the same configuration this
            // screen parsed.
            intent.putExtra(StringDecoder.decode(""), Gson().toJson(viewData))
            startActivity(intent)
        }
    }

    private fun playAudio() {
        // Releasing the previous player and task first keeps only one clip playing at a time.
        stopAudio()
        player = SimpleExoPlayer.Builder(this).build()
        val mediaItem = MediaItem.fromUri(audioList[position].resUrl)
        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.setPlayWhenReady(true)
        // lifecycleScope also cancels this task when the activity is destroyed.
        playAudioJob = lifecycleScope.launch { AudioActivityPlayAudioTask(this@AudioActivity).execute() }
    }

    internal fun stopAudio() {
        player?.stop()
        player?.release()
        // A released player can't be reused, so the reference is cleared and the next playAudio
        // builds a new one.
        player = null
        playAudioJob?.cancel()
        playAudioJob = null
    }

    private fun startTips(bg: ImageView, tipsIv: TextView) {
        // Set before launching so the loop's first checks see the hint as active.
        isTips = true
        job?.cancel()
        // Timing runs off the main thread and each view change is posted to Main. Each of the 10
        // rounds swings the views to +15° and -15° over about one second, so a hint lasts about 10
        // seconds before stopTips. return@repeat ends only the current round, so later rounds
        // still wait out their delays.
        job = lifecycleScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) { startTipsAnimation(this@AudioActivity, bg, tipsIv) }
            repeat(10) {
                delay(500)
                if (!isTips) return@repeat
                lifecycleScope.launch(Dispatchers.Main) {
                    bg.animate().setDuration(500).rotation(15.0f).start()
                    tipsIv.animate().setDuration(500).rotation(-15f).start()
                }
                if (!isTips) return@repeat
                delay(500)
                lifecycleScope.launch(Dispatchers.Main) {
                    bg.animate().setDuration(500).rotation(-15f).start()
                    tipsIv.animate().setDuration(500).rotation(15f).start()
                }
            }
            stopTips()
        }
    }

    internal fun stopTips() {
        // Makes repeated calls harmless: only the first call after a hint resets anything.
        if (!isTips) return
        isTips = false
        job?.cancel()
        lifecycleScope.launch { stopTipsAnimation(this@AudioActivity) }
        // Not tied to job: for about 5 seconds, every 500 ms it snaps all buttons, backgrounds and
        // badges back to 0° with zero duration, overriding swings that are still finishing.
        lifecycleScope.launch(Dispatchers.IO) {
            repeat(10) {
                delay(500)
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.tipsIv.animate().setDuration(0).rotation(0f).start()
                    binding.item1.animate().setDuration(0).rotation(0f).start()
                    binding.item2.animate().setDuration(0).rotation(0f).start()
                    binding.item3.animate().setDuration(0).rotation(0f).start()
                    binding.item4.animate().setDuration(0).rotation(0f).start()
                    listOf(binding.itemBg1, binding.itemBg2, binding.itemBg3, binding.itemBg4, binding.itemA, binding.itemB, binding.itemC, binding.itemD)
                        .forEach { it.animate().setDuration(0).rotation(0f).start() }
                }
            }
        }
    }

    /**
     * Matches each pair by button identity and restores that slot's normal background and badge
     * images.
     */
    internal fun reInitView() {
        for (pair in itemSet) {
            when (pair.first) {
                binding.item1 -> {
                    GlideUtils.loadImage(itemUrl, binding.itemBg1)
                    GlideUtils.loadImage(itemNormalUrl, binding.itemA)
                }

                binding.item2 -> {
                    GlideUtils.loadImage(itemUrl, binding.itemBg2)
                    GlideUtils.loadImage(itemNormalUrl, binding.itemB)
                }

                binding.item3 -> {
                    GlideUtils.loadImage(itemUrl, binding.itemBg3)
                    GlideUtils.loadImage(itemNormalUrl, binding.itemC)
                }

                binding.item4 -> {
                    GlideUtils.loadImage(itemUrl, binding.itemBg4)
                    GlideUtils.loadImage(itemNormalUrl, binding.itemD)
                }
            }
        }

    }

    internal fun nextQuestion() {
        // On the last entry position is unchanged, so the current question stays on screen after
        // the toast.
        if (position < audioList.size - 1) {
            position++
            initQuestion()
        } else {
            ToastUtils.showToast(this, StringDecoder.decode(""), 1000L)
        }
    }

    override fun createViewBinding(): CommonSdkAuidoActivityAudioBinding {
        return CommonSdkAuidoActivityAudioBinding.inflate(LayoutInflater.from(this))
    }

    private fun showFlyDialog(addMoney: Float) {
        // post runs the dialog after the current work queued on the view's thread, rather than
        // building it inside the observer callback.
        binding.flyView.post {
            FlyDialog.Builder(this).setLayout(binding.flyView)
                .setAddMoney(addMoney)
                .build().show()
        }
    }

    private fun showScrollTurnDialog(
        startMoney: Float,
        nowMoney: Float,
        isShowPayoutsDialog: Boolean,
        actionTypeData: ActionTypeData?
    ) {
        // Both callbacks do the same thing: show the amount the dialog passes back, refresh the
        // total, then run the action saved with the reward.
        val scrollTurnDialog = ScrollTurnDialog(
            this,
            startMoney,
            this,
            this,
            {
                showFlyDialog(it)
                showTotalMoney(nowMoney)
                doAction(actionTypeData)
            },
            viewData,
            {
                showFlyDialog(it)
                showTotalMoney(nowMoney)
                doAction(actionTypeData)
            },
        )
        scrollTurnDialog.show()
    }

    private fun showTotalMoney(nowMoney: Float) {
        val totalMoney = adViewModel.getSavedTotalPoint(this).toDouble()
        binding.money.text = String.format(StringDecoder.decode(""), totalMoney)
        // Until isPointsAwarded reports true, any saved total of 149.9 or more is shown as 149.9;
        // for example, 152.3 is displayed as 149.9.
        if (totalMoney >= 149.9 && !adViewModel.isPointsAwarded(this)) {
            binding.money.text = String.format(StringDecoder.decode(""), 149.9f.toDouble())
        }
    }


    /**
     * The listener wraps both callbacks, so the caller decides what failure and success do.
     */
    internal fun playAd(onFail: () -> Unit, onSuccess: () -> Unit) {
        VideoUtils.playVideo(this, AudioActivityPlayAdListener(onFail, onSuccess))
    }
}
