/*
 * Shows three reward rows (a video task, a day-3 task and a day-7 task) in one of two modes picked
 * by data.type from a JSON argument: 0 for daily video plus sign-in streak, and 1 for idiom quiz
 * tasks. Row buttons route by mode into claim methods. These check per-day flags and counters held
 * by the view models, then call redPacketViewmodel.requestDoubledReward. Results come back through
 * the rewardLiveData observer, which either forwards them to RewardEventBus or saves points and
 * opens a cash dialog. That dialog's callbacks lock idiom rows or advance the video counter,
 * opening the wheel dialog at five. onViewInflate registers the observers, then runs initView and
 * then initData, and onResume repeats the per-mode refresh.
 */
package com.torrerix.page_step.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.page_step.R
import com.torrerix.page_step.data.ActionTypeData
import com.torrerix.page_step.data.EveryWorkData
import com.torrerix.page_step.data.EveryWorkViewData
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkFunFragmentEverydayWokBinding
import com.torrerix.page_step.databinding.CommonSdkFunItemEverydayWorkBinding
import com.torrerix.page_step.dialog.BaseScrollTurnDialog
import com.torrerix.page_step.dialog.BaseYesNoDialog
import com.torrerix.page_step.dialog.WheelTurnDialog
import com.torrerix.page_step.utils.VideoUtils
import com.torrerix.page_step.viewmodel.EveryDayWorkViewModel
import com.torrerix.page_step.viewmodel.IdiomGuessViewmodel
import com.torrerix.page_step.viewmodel.SignInViewmodel
import com.relax.game.business.ad.BusinessAdLoader
import unnamed.AppConfig
import unnamed.ColorUtils
import unnamed.DateUtils
import unnamed.DensityUtils
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.ToastUtils

class EveryDayWorkFragment : BaseFragment<CommonSdkFunFragmentEverydayWokBinding>() {

    /**
     * Holds defaults until initData parses the argument JSON; if that argument is missing or blank
     * it keeps them. Its type is read at click time, in observers and in onResume to pick the
     * mode.
     */
    private var data = EveryWorkViewData()

    /**
     * The view models are built directly as fields rather than obtained from a provider, so each
     * fragment instance has its own set.
     */
    private val everyDayWorkViewModel = EveryDayWorkViewModel()

    private val signInViewModel = SignInViewmodel()

    /**
     * Every requestDoubledReward call made here is answered through this view model's
     * rewardLiveData, which onViewInflate observes.
     */
    private val redPacketViewmodel = RewardViewModel()

    private val idiomViewmodel = IdiomGuessViewmodel()

    /**
     * initView loads this title image first; initData replaces it when data.titleUrl is not blank.
     */
    private val titleUrl = StringDecoder.decode("")

    /**
     * These are fallback images that setIdiomView uses only when data.videoUrl or data.signInUrl
     * is null.
     */
    private val videoUrl = StringDecoder.decode("")
    private val signUrl = StringDecoder.decode("")

    /**
     * Declared var because setIdiomView rebuilds all three row models with the theme colours in
     * mode 1.
     */
    private var videoData = EveryWorkData(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        videoUrl
    )

    private var sign3Data = EveryWorkData(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        signUrl
    )
    /**
     * Shares signUrl with sign3Data, so both sign-in rows show the same image unless
     * data.signInUrl overrides it.
     */
    private var sign7Data = EveryWorkData(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        signUrl
    )

    /**
     * Mode 1 day-3 row: it does nothing once today's guess reward is saved. Under five guesses it
     * opens tabUrl so the user can play. At five or more it offers a video tagged IDIOM_GUESS, and
     * the reward for that comes back through showCashRewardDialog, which locks this row. Example:
     * a count of 4 opens the URL, while a count of 5 shows the dialog.
     */
    private fun getDay3IdiomReward() {
        if (idiomViewmodel.getIsGuessIdiomToday(requireContext())) {
            return
        }

        if (idiomViewmodel.getGuessIdiomTime(requireContext()) < 5) {
            AppConfig.openUrl(requireContext(), data.tabUrl ?: "")
        } else {
            showIsSeeVideoDialog(ActionTypeData.IDIOM_GUESS)
        }
    }

    /**
     * Mode 0 day-3 claim: a streak under three only shows a toast. Otherwise the button is
     * disabled before the reward request, so no second tap can reach this path, and the flag is
     * saved for today. Example: streak 2 gives the toast; streak 3 claims.
     */
    private fun getDay3Reward() {
        if (everyDayWorkViewModel.isDay3RewardToday(requireContext())) {
            return
        }

        if (signInViewModel.getFunSignInDay(requireContext()) < 3) {
            ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
        } else {
            binding.day3Layout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.day3Layout.reward.isEnabled = false
            redPacketViewmodel.requestDoubledReward(doubling = false)
            everyDayWorkViewModel.saveDay3RewardToday(requireContext(), true)

        }
    }

    /**
     * Same flow as the day-3 idiom row, but it uses the different-idiom counter, tab2Url and the
     * IDIOM_DIFFERENT tag.
     */
    private fun getDay7IdiomReward() {
        if (idiomViewmodel.getIsDifferentIdiomToday(requireContext())) {
            return
        }

        if (idiomViewmodel.getDifferentIdiomTime(requireContext()) < 5) {
            AppConfig.openUrl(requireContext(), data.tab2Url ?: "")
        } else {
            showIsSeeVideoDialog(ActionTypeData.IDIOM_DIFFERENT)
        }
    }

    /**
     * Same as getDay3Reward with a threshold of seven sign-in days.
     */
    private fun getDay7Reward() {
        if (everyDayWorkViewModel.isDay7RewardToday(requireContext())) {
            return
        }
        if (signInViewModel.getFunSignInDay(requireContext()) < 7) {
            ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
        } else {
            binding.day7Layout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.day7Layout.reward.isEnabled = false
            redPacketViewmodel.requestDoubledReward(doubling = false)
            everyDayWorkViewModel.saveDay7RewardToday(requireContext(), true)
        }
    }


    /**
     * Mode 0 video claim: once the counter reaches five, the tap claims the reward and saves
     * today's flag. Below five it plays an ad. The counter goes up only on a rewarded close or a
     * load failure, not on a skip or an unrewarded close. Example: count 4, then a rewarded close
     * makes it 5, and the next tap claims.
     */
    private fun getVideoReward() {
        if (everyDayWorkViewModel.isVideoRewardToday(requireContext())) {
            return
        }

        if (everyDayWorkViewModel.getVideoTime(requireContext()) >= 5) {
            // 视频每日奖励
            binding.videoLayout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.videoLayout.reward.isEnabled = false
            redPacketViewmodel.requestDoubledReward(doubling = false)
            everyDayWorkViewModel.saveVideoRewardToday(requireContext())
        } else {
            VideoUtils.playVideo(
                this.requireActivity(), object : BusinessAdLoader.AdListener {
                    // The ad listener callbacks are left empty; counting depends only on the
                    // VideoCallback below.
                    override fun onFail() {}

                    /**
                     * 激励广告广告奖励回调
                     */
                    override fun onClose(
                        ecpm: Int?,
                        sameResource: Boolean?,
                        adType: Int?,
                        adPlaform: String?
                    ) {
                    }

                    override fun onShow(ecpm: Int?) {

                    }

                }, object : VideoUtils.VideoCallback {
                    override fun onClosed(isReward: Boolean) {
                        if (isReward) {
                            everyDayWorkViewModel.saveVideoTime(requireContext())
                            setVideoTime()
                        }
                    }

                    override fun onSkipped() {

                    }

                    // A failed load counts as a watched video and advances the counter the same
                    // way a rewarded close does.
                    override fun onLoadFailed() {
                        everyDayWorkViewModel.saveVideoTime(requireContext())
                        setVideoTime()
                    }

                })
        }
    }

    /**
     * Parses the argument JSON into data; a blank value returns early and leaves every row in its
     * initView state. Glide loads each image only when its URL is not blank. themeColor must be a
     * string that Color.parseColor accepts.
     */
    private fun initData() {
        val json = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (json.isBlank()) {
            return
        }
        data = Gson().fromJson(json, EveryWorkViewData::class.java)

        if (!data.videoUrl.isNullOrBlank()) {
            // Passing the application context ties these Glide requests to the application rather
            // than to this fragment's lifecycle.
            Glide.with(requireContext().applicationContext).load(data.videoUrl)
                .into(binding.videoLayout.iv)
        }

        if (!data.signInUrl.isNullOrBlank()) {
            Glide.with(requireContext().applicationContext).load(data.signInUrl)
                .into(binding.day3Layout.iv)
            Glide.with(requireContext().applicationContext).load(data.signInUrl)
                .into(binding.day7Layout.iv)

        }

        if (!data.titleUrl.isNullOrBlank()) {
            Glide.with(requireContext().applicationContext).load(data.titleUrl)
                .into(binding.title)
        }

        binding.videoLayout.reward.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.day3Layout.reward.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.day7Layout.reward.setBackgroundColor(Color.parseColor(data.themeColor))

        // Any type other than 0 or 1 skips the refresh. These branches match onResume.
        when (data.type) {
            0 -> {
                // 每日任务视频
                setVideoTime()
                setSignInTime()
            }
            1 -> {
                // 答题-成语红包
                setIsRewardUnable()
                setIdiomView()
                setVideoTime()

                setIdiomTime()
            }
        }
    }

    /**
     * Fills the rows from the default models and attaches listeners that read data.type at click
     * time, so they follow the mode that initData sets later. When setData runs from here,
     * this.data still holds the EveryWorkViewData defaults.
     */
    private fun initView() {
        setData(videoData, binding.videoLayout)
        setData(sign3Data, binding.day3Layout)
        setData(sign7Data, binding.day7Layout)
        Glide.with(requireContext().applicationContext).load(titleUrl)
            .into(binding.title)
        binding.videoLayout.reward.setOnClickListener {

            when (data.type) {
                0 -> {
                    getVideoReward()
                }
                1 -> {
                    // The button's current text decides the path. A match with the decoded label
                    // (which setVideoTime writes at five unclaimed views) opens the wheel.
                    // Anything else opens the watch-video dialog, whose reward advances the
                    // counter through showCashRewardDialog.
                    if (binding.videoLayout.reward.text == StringDecoder.decode("")) {
                        showWheelTurnDialog()
                    } else {
                        showIsSeeVideoDialog()
                    }
                }
            }
        }

        binding.day3Layout.reward.setOnClickListener {
            when (data.type) {
                0 -> {
                    getDay3Reward()
                }
                1 -> {
                    getDay3IdiomReward()
                }
            }
        }


        binding.day7Layout.reward.setOnClickListener {
            when (data.type) {
                0 -> {
                    getDay7Reward()
                }
                1 -> {
                    getDay7IdiomReward()
                }
            }
        }
    }

    /**
     * The parameter data shadows the field, so this.data.type refers to the fragment's mode.
     * contentColor is applied directly as a colour int.
     */
    private fun setData(data: EveryWorkData, view: CommonSdkFunItemEverydayWorkBinding) {
        Glide.with(requireContext().applicationContext).load(data.iv)
            .into(view.iv)
        view.title.text = data.title
        view.content.text = data.content
        view.content.setTextColor(data.contentColor)
        view.reward.setBackgroundColor(Color.parseColor(data.themeColor))

        if (this.data.type == 1) {
            view.reward.text = StringDecoder.decode("")
        }
    }

    /**
     * Writes both idiom counters into the day rows. At five or more it relabels the buttons. Then
     * it greys out and disables every row already claimed today. It must follow setIdiomView,
     * whose setData calls overwrite these styles.
     */
    private fun setIdiomTime() {
        val time3 = idiomViewmodel.getGuessIdiomTime(requireContext())
        val time7 = idiomViewmodel.getDifferentIdiomTime(requireContext())
        binding.day7Layout.content.text = StringDecoder.decode("") + time7 + StringDecoder.decode("")
        binding.day3Layout.content.text = StringDecoder.decode("") + time3 + StringDecoder.decode("")
        binding.day3Layout.title.text = StringDecoder.decode("") + time3 + StringDecoder.decode("")
        binding.day7Layout.title.text = StringDecoder.decode("") + time7 + StringDecoder.decode("")
        if (time3 >= 5) binding.day3Layout.reward.text = StringDecoder.decode("")
        if (time7 >= 5) binding.day7Layout.reward.text = StringDecoder.decode("")

        if (everyDayWorkViewModel.isVideoRewardToday(requireContext())) {
            binding.videoLayout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.videoLayout.reward.isEnabled = false
            binding.videoLayout.reward.text = StringDecoder.decode("")
        }
        if (idiomViewmodel.getIsGuessIdiomToday(requireContext())) {
            binding.day3Layout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.day3Layout.reward.isEnabled = false
            binding.day3Layout.reward.text = StringDecoder.decode("")
        }

        if (idiomViewmodel.getIsDifferentIdiomToday(requireContext())) {
            binding.day7Layout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.day7Layout.reward.isEnabled = false
            binding.day7Layout.reward.text = StringDecoder.decode("")
        }
    }

    /**
     * Rebuilds the three row models with the theme colour and a half-alpha version of it for the
     * content text. The ?: operator falls back only on null, so a blank URL from the JSON is
     * passed through unchanged.
     */
    private fun setIdiomView() {
        videoData = EveryWorkData(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            data.videoUrl ?: videoUrl,
            data.themeColor,
            ColorUtils.withAlpha(data.themeColor, 0.5f)
        )

        sign3Data = EveryWorkData(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            data.signInUrl ?: signUrl,
            data.themeColor,
            ColorUtils.withAlpha(data.themeColor, 0.5f)
        )

        sign7Data = EveryWorkData(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            data.signInUrl ?: signUrl,
            data.themeColor,
            ColorUtils.withAlpha(data.themeColor, 0.5f)
        )

        setData(videoData, binding.videoLayout)
        setData(sign3Data, binding.day3Layout)
        setData(sign7Data, binding.day7Layout)
    }


    /**
     * Affects only the video row. It is also called from the wheel dialog callback right after the
     * claim is saved.
     */
    private fun setIsRewardUnable() {
        if (everyDayWorkViewModel.isVideoRewardToday(requireContext())) {
            binding.videoLayout.reward.isEnabled = false
            binding.videoLayout.reward.text = StringDecoder.decode("")
            binding.videoLayout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    /**
     * Resets the sign-in streak once it has reached seven and at least one day has passed since
     * the last sign-in. It also clears the day-3 and day-7 flags so a new cycle can claim them.
     * Example: streak 7 with the last sign-in two days ago becomes 0; streak 7 signed in today
     * stays 7. The signInEvent observer also calls this method.
     */
    private fun setSignInTime() {

        var time = signInViewModel.getFunSignInDay(requireContext())
        val lastTime = signInViewModel.getFunLastSignInDay(requireContext())
        val nowTime = DateUtils.daysBetween(lastTime, System.currentTimeMillis())

        if (time >= 7 && nowTime >= 1) {
            time = 0
            signInViewModel.saveFunSignInDay(requireContext(), 0)
            everyDayWorkViewModel.saveDay3RewardToday(requireContext(), false)
            everyDayWorkViewModel.saveDay7RewardToday(requireContext(), false)
        }
        binding.day7Layout.title.text = StringDecoder.decode("") + time + StringDecoder.decode("")
        binding.day3Layout.title.text = StringDecoder.decode("") + time + StringDecoder.decode("")

        if (everyDayWorkViewModel.isVideoRewardToday(requireContext())) {
            binding.videoLayout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.videoLayout.reward.isEnabled = false
        }
        if (everyDayWorkViewModel.isDay3RewardToday(requireContext())) {
            binding.day3Layout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.day3Layout.reward.isEnabled = false
        }
        if (everyDayWorkViewModel.isDay7RewardToday(requireContext())) {
            binding.day7Layout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.day7Layout.reward.isEnabled = false
        }
    }

    /**
     * Always shows the count in the title. In mode 1 it also writes the count into the content,
     * and it relabels the button when five views are reached and not yet claimed, which is the
     * label the click handler compares against.
     */
    private fun setVideoTime() {
        val time = everyDayWorkViewModel.getVideoTime(requireContext())
        binding.videoLayout.title.text = StringDecoder.decode("") + time + StringDecoder.decode("")

        if (data.type == 1) {
            binding.videoLayout.content.text = StringDecoder.decode("") + time + StringDecoder.decode("")

            if (time >= 5 && !everyDayWorkViewModel.isVideoRewardToday(requireContext())) {
                binding.videoLayout.reward.text = StringDecoder.decode("")
            }
        }

    }

    /**
     * The local data shadows the field. When the wheel finishes, it saves today's video claim
     * before requesting the reward. As a result, the reward that later arrives with a NULL action
     * does not advance the counter again in showCashRewardDialog.
     */
    private fun showWheelTurnDialog() {
        val data = StepViewData()
        data.isMan = 4

        WheelTurnDialog(requireContext(), data) {
            everyDayWorkViewModel.saveVideoRewardToday(requireContext())
            setIsRewardUnable()

            redPacketViewmodel.requestDoubledReward(false, false)
        }.show()
    }

    /**
     * Re-reads all counters and flags each time the fragment resumes. This is how progress made in
     * the opened URL or an ad shows on the rows.
     */
    override fun onResume() {
        super.onResume()
        when (data.type) {
            0 -> {
                // 每日任务视频
                setVideoTime()
                setSignInTime()
            }
            1 -> {
                // 答题-成语红包
                setIsRewardUnable()
                setIdiomView()
                setVideoTime()

                setIdiomTime()
            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner and registered before initView and initData,
     * so any reward emitted after setup reaches them.
     */
    override fun onViewInflate() {

        redPacketViewmodel.rewardLiveData.observe(viewLifecycleOwner, object : Observer<RewardData> {
            override fun onChanged(it: RewardData?) {
                // Mode 0 only relays the reward to the shared event bus. Mode 1 computes both
                // amounts, saves them and shows the cash dialog.
                when (data.type) {
                    0 -> {
                        RewardEventBus.rewardEvent().postValue(it)
                    }
                    1 -> {
                        val endMoney = redPacketViewmodel.getOptionRewardPoint(it)
                        val totalAmount = redPacketViewmodel.getRewardPoint(it)

                        redPacketViewmodel.saveTotalPointOnce(totalAmount, requireContext())
                        redPacketViewmodel.addRewardPoints(it, requireContext())
                        // A null reward or a missing action becomes NULL, which
                        // showCashRewardDialog treats as a video-row reward.
                        val actionTypeData = it?.actionTypeData ?: ActionTypeData.NULL
                        showCashRewardDialog(endMoney, actionTypeData)
                    }
                }
            }

        })

        RewardEventBus.signInEvent().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                setSignInTime()
            }

        })

        initView()
        initData()
    }

    /**
     * Both callbacks start the coin animation. In the first callback, idiom actions lock their row
     * and save their daily flag, while other actions add one video view unless today's video
     * reward is claimed, opening the wheel at five. The second callback only does the video step,
     * and only for non-idiom actions. Example: count 4, a video reward arrives, the count becomes
     * 5, and the wheel opens.
     */
    private fun showCashRewardDialog(
        endMoney: Float,
        actionTypeData: ActionTypeData = ActionTypeData.NULL
    ) {
        val dialog = BaseScrollTurnDialog(requireContext()
            , endMoney
            , R.layout.common_sdk_base_dialog_scroll_turn,
            {
                showFlyView()

                if (actionTypeData == ActionTypeData.IDIOM_GUESS) {
                    binding.day3Layout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    binding.day3Layout.reward.isEnabled = false
                    binding.day3Layout.reward.text = StringDecoder.decode("")
                    idiomViewmodel.saveIsGuessIdiomToday(requireContext(), true)
                } else if (actionTypeData == ActionTypeData.IDIOM_DIFFERENT) {
                    binding.day7Layout.reward.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    binding.day7Layout.reward.isEnabled = false
                    binding.day7Layout.reward.text = StringDecoder.decode("")
                    idiomViewmodel.saveIsDifferentIdiomToday(requireContext(), true)
                } else {
                    if (!everyDayWorkViewModel.isVideoRewardToday(requireContext())) {
                        everyDayWorkViewModel.saveVideoTime(requireContext())
                        setVideoTime()
                        if (everyDayWorkViewModel.getVideoTime(requireContext()) >= 5) {
                            showWheelTurnDialog()
                        }
                    }


                }
            }, {
                showFlyView()

                if (actionTypeData != ActionTypeData.IDIOM_GUESS && actionTypeData != ActionTypeData.IDIOM_DIFFERENT) {
                    if (!everyDayWorkViewModel.isVideoRewardToday(requireContext())) {
                        everyDayWorkViewModel.saveVideoTime(requireContext())
                        setVideoTime()
                        if (everyDayWorkViewModel.getVideoTime(requireContext()) >= 5) {
                            showWheelTurnDialog()
                        }
                    }
                }
            })
        dialog.show()
        dialog.setBgUrl(
            StringDecoder.decode("")
        ).setCloseUrl(
            StringDecoder.decode("")
        ).setFingerUrl(
            StringDecoder.decode("")
        )
    }

    /**
     * post defers the work until layout, so the root width and height are measured. Coins scatter
     * from the centre with radius 100 and then gather at the top centre, 50dp down. Example: a
     * root width of 1080 gives a target x of 540.
     */
    private fun showFlyView() {
        binding.flyView.post {
            val target2X = binding.root.width / 2f
            val target2Y = DensityUtils.dp2pxFloat(requireContext(), 50)

            binding.flyView.setTarget(target2X, target2Y)
            binding.flyView.visibility = View.VISIBLE
            binding.flyView.startDisperse(binding.root.width / 2f, binding.root.height / 2f, 100f) {

                binding.flyView.setTarget(target2X, target2Y)
                binding.flyView.startGather { }
            }
        }
    }

    /**
     * Yes plays an ad, and the reward is requested tagged with action whether the ad fails or
     * closes, so the result always arrives through rewardLiveData. No does nothing.
     */
    private fun showIsSeeVideoDialog(action: ActionTypeData = ActionTypeData.NULL) {
        val dialog = BaseYesNoDialog(requireContext(),
            R.layout.common_sdk_base_dialog_is_show_video,
            {
                var allVideoListener = object : BusinessAdLoader.AdListener {
                    override fun onFail() {
                        redPacketViewmodel.requestDoubledReward(false, false, action)
                    }

                    /**
                     * 激励广告广告奖励回调
                     */
                    override fun onClose(
                        ecpm: Int?,
                        sameResource: Boolean?,
                        adType: Int?,
                        adPlaform: String?
                    ) {
                        redPacketViewmodel.requestDoubledReward(false, false, action)

                    }

                    override fun onShow(ecpm: Int?) {

                    }

                }
                VideoUtils.playVideo(
                    requireActivity(), allVideoListener
                )
            }, { }

        )
        dialog.show()
        dialog.setBackGroundUrl(StringDecoder.decode(""))
            .setCloseUrl(StringDecoder.decode(""))
    }

    /**
     * Inflates without a parent view, from the fragment's own context.
     */
    override fun createViewBinding(): CommonSdkFunFragmentEverydayWokBinding {
        return CommonSdkFunFragmentEverydayWokBinding.inflate(LayoutInflater.from(requireContext()))
    }
}
