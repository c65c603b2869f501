/*
 * Drives a reward page that shows a step count, a money balance, a bar of completed reward rounds,
 * and dialogs for sign-in, payouts, a wheel and flying gold. Setup runs in onViewInflate in a
 * fixed order: listeners first, then LiveData observers, then the StepViewData decoded from the
 * arguments, then one of three layouts chosen by isMan. Ad taps and floating-icon taps call
 * RewardViewModel.requestDoubledReward, and its rewardLiveData reply stores points before showing
 * either a scroll-turn dialog or a fly-gold animation and the total. Round progress and money come
 * from values the view model keeps per context, so onResume reads them again. Step readings are
 * kept as JSON in PreferenceStore.
 */
package com.torrerix.page_step.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.activity.AudioActivity
import com.torrerix.page_step.activity.PayoutsActivity
import com.torrerix.page_step.data.StepCountData
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepFragmentStepBinding
import com.torrerix.page_step.dialog.PayoutsDialog
import com.torrerix.page_step.dialog.RedBagPickDialog
import com.torrerix.page_step.dialog.ScrollTurnDialog
import com.torrerix.page_step.dialog.SignInDialog
import com.torrerix.page_step.dialog.WheelTurnDialog
import com.torrerix.page_step.utils.VideoUtils
import com.torrerix.page_step.viewmodel.SignInViewmodel
import com.relax.game.business.ad.BusinessAdLoader
import java.util.Collections
import unnamed.AppStateStore
import unnamed.ClickFilter
import unnamed.DeviceUtil
import unnamed.PermissionUtil
import unnamed.PreferenceStore
import unnamed.RechargeBinder
import unnamed.RewardViewModel
import unnamed.StepSensorManager
import unnamed.StringDecoder

/**
 * Listeners set in initView read stepViewData only when clicked. They therefore see the data that
 * initData decodes later.
 */
class StepFragment : BaseFragment<CommonSdkStepFragmentStepBinding>() {
    var targetX = 0f
    var targetY = 0f

    /**
     * Holds colors, image URLs, the style mode (isMan) and the new-user flag. It is turned back
     * into JSON when AudioActivity or PayoutsActivity is started.
     */
    var stepViewData: StepViewData = StepViewData()

    /**
     * Requests rewards and keeps the saved totals, round counts and flags that most methods here
     * read.
     */
    private val viewmodel = RewardViewModel()

    private val signInViewmodel = SignInViewmodel()
    var TAG = StringDecoder.decode("")
    private val signUrl =
        StringDecoder.decode("")
    private val crashBtUrl =
        StringDecoder.decode("")
    private val topBgUrl =
        StringDecoder.decode("")
    private val startGuessUrl =
        StringDecoder.decode("")
    private val newIcon =
        StringDecoder.decode("")
    private val payoutsIcon =
        StringDecoder.decode("")
    private val rewardUrl =
        StringDecoder.decode("")

    /**
     * Must be created as a field initializer, because registerForActivityResult is only allowed
     * before the fragment is created. The guess button and the isMan 3 payout path use it to start
     * activities.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }


    /**
     * Shows all three floating icons and gives them the three decoded labels in a random order.
     * Each icon's click is throttled by ClickFilter, refreshes progress, hides only that icon and
     * asks for a doubled reward. judgeIsAllClick calls this method again once all three are
     * hidden, so the set refills after the third tap.
     */
    private fun generateGold() {
        binding.floatIcon1.visibility = View.VISIBLE
        binding.floatIcon2.visibility = View.VISIBLE
        binding.floatIcon3.visibility = View.VISIBLE
        val list : ArrayList<String> = arrayListOf(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
        // Shuffling in place means each refill may pair the labels with different icons.
        Collections.shuffle(list)
        binding.floatIcon1.setText(list[0])
        binding.floatIcon2.setText(list[1])
        binding.floatIcon3.setText(list[2])
        binding.floatIcon1.setFloatingViewClickListener {
            if (ClickFilter.isFastClick()){
                return@setFloatingViewClickListener
            }
            setProgressAndTv()
            binding.floatIcon1.visibility = View.INVISIBLE
            judgeIsAllClick()
            viewmodel.requestDoubledReward()
        }
        binding.floatIcon2.setFloatingViewClickListener {
            if (ClickFilter.isFastClick()){
                return@setFloatingViewClickListener
            }
            setProgressAndTv()
            binding.floatIcon2.visibility = View.INVISIBLE
            judgeIsAllClick()
            viewmodel.requestDoubledReward()
        }
        binding.floatIcon3.setFloatingViewClickListener {
            if (ClickFilter.isFastClick()){
                return@setFloatingViewClickListener
            }
            setProgressAndTv()
            binding.floatIcon3.visibility = View.INVISIBLE
            judgeIsAllClick()
            viewmodel.requestDoubledReward()
        }
    }

    /**
     * Reads the saved step record. If nothing is stored, it returns a new record for today with
     * both counts at zero, which initStepCount treats as the first reading of the day. Gson throws
     * if the stored text is not valid JSON for StepCountData.
     */
    private fun getStepCountData(): StepCountData {
        val str =
            PreferenceStore.getPreferences(requireContext())
                .getString(StringDecoder.decode(""),"") ?: ""
        var step = StepCountData(CalendarUtil.dayOf(System.currentTimeMillis()),0,0)
        if (str.isNotBlank()){
            step = Gson().fromJson(str,StepCountData::class.java)
        }
        return step
    }
    /**
     * Only the isMan 3 style calls this, to clear the step and red-packet widgets. middleMan and
     * middleRedBag use GONE and give up their layout space, while the other views keep theirs.
     */
    private fun hideStepView() {
        binding.apply {
            redPackRecharge.visibility = View.INVISIBLE
            getCrash.visibility = View.INVISIBLE
            signInLayout.visibility = View.INVISIBLE
            takeMoney.visibility = View.INVISIBLE
            countPermission.visibility = View.INVISIBLE
            permissionIcon.visibility = View.INVISIBLE
            stepTv.visibility = View.INVISIBLE
            stepCount.visibility = View.INVISIBLE
            stepText.visibility = View.INVISIBLE
            middleMan.visibility = View.GONE
            middleRedBag.visibility = View.GONE
        }
    }

    /**
     * Decodes StepViewData from the arguments when the string is not blank, then applies its
     * images, theme color and background to the views. With no argument, the default StepViewData
     * stays in place.
     */
    private fun initData() {
        val str =  arguments?.getString(StringDecoder.decode("")) ?: ""

        if (str.isNotBlank()){
            stepViewData = Gson().fromJson(str,StepViewData::class.java)
        }
        binding.apply {
            floatIcon1.setUrl(stepViewData.floatingGoldUrl?: StringDecoder.decode(""))
            floatIcon2.setUrl(stepViewData.floatingGoldUrl?: StringDecoder.decode(""))
            floatIcon3.setUrl(stepViewData.floatingGoldUrl?: StringDecoder.decode(""))
            Glide.with(requireContext().applicationContext)
                .load(stepViewData.redPacketUrl).into(redPackIcon)
            Glide.with(requireContext().applicationContext)
                .load(stepViewData.redPacketUrl).into(crashIcon)
            Glide.with(requireContext().applicationContext)
                .load(StringDecoder.decode("")).into(newIcon)
            Glide.with(requireContext().applicationContext)
                .load(StringDecoder.decode("")).into(payoutsIcon)
            Glide.with(requireContext().applicationContext)
                .load(StringDecoder.decode("")).into(permissionIcon)
            Glide.with(requireContext().applicationContext)
                .load(StringDecoder.decode("")).into(signInIcon)
            floatIcon1.withData(stepViewData)
            floatIcon2.withData(stepViewData)
            floatIcon3.withData(stepViewData)
            redPackRecharge.withData(stepViewData)

            if (!stepViewData.chargeUrl.isNullOrBlank()) {
                redPackRecharge.setUrlCharge(stepViewData.chargeUrl)
            }

            if (!stepViewData.unChargeUrl.isNullOrBlank()) {
                redPackRecharge.setUnChargeUrl(stepViewData.unChargeUrl)
            }

            // Color.parseColor throws IllegalArgumentException when themeColor is not a color
            // string such as #RRGGBB, which stops the rest of this setup.
            getCrash.setBackgroundColor(Color.parseColor(stepViewData.themeColor))
            takeMoney.setBackgroundColor(Color.parseColor(stepViewData.themeColor))
            rewardMoney.setBackgroundColor(Color.parseColor(stepViewData.themeColor))
            payoutsButton.setBackgroundColor(Color.parseColor(stepViewData.themeColor))

            // A background image takes priority over the gradient. The gradient is used only when
            // both colors are set; otherwise the layout keeps its own background.
            val bgUrl = stepViewData.bgImgUrl
            if (bgUrl.isNotBlank()){
                GlideUtils.loadBackground(bgUrl,root)
            }else{
                if (stepViewData.bgColorStart.isNotBlank() && stepViewData.bgColorEnd.isNotBlank()){
                    val gradientDrawable =
                        GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(
                                Color.parseColor(stepViewData.bgColorStart),
                                Color.parseColor(stepViewData.bgColorEnd),
                            ))
                    root.background = gradientDrawable
                }

            }
            // Shows the saved progress and total at once. showTotalMoney ignores its argument and
            // reads the saved total itself.
            setProgressAndTv()
            showTotalMoney(0f)
            deviceId.text = StringDecoder.decode("") + DeviceUtil.getDeviceId(requireContext())

        }

    }

    /**
     * Chooses the layout from isMan. Mode 1 shows the character image and the permission button.
     * Mode 2 shows a red-bag image and hides the step widgets. Mode 3 hides the step page and
     * builds the guess-song layout. Any other value leaves the layout as inflated.
     */
    private fun initDifStyle() {
        when(stepViewData.isMan) {
            1 ->{
                Glide.with(requireContext().applicationContext)
                    .load(stepViewData.middleManUrl).into(binding.middleMan)
                binding.middleMan.visibility = View.VISIBLE
                binding.middleRedBag.visibility = View.GONE
                binding.countPermission.visibility = View.VISIBLE
            }
            2 ->{
                Glide.with(requireContext().applicationContext)
                    .load(
                        StringDecoder.decode(
                            ""
                        )
                    ).into(binding.middleRedBag)
                binding.middleMan.visibility = View.GONE
                binding.middleRedBag.visibility = View.VISIBLE
                binding.countPermission.visibility = View.INVISIBLE
                binding.permissionIcon.visibility = View.INVISIBLE
                binding.stepTv.visibility = View.INVISIBLE
                binding.stepCount.visibility = View.INVISIBLE
                binding.stepText.visibility = View.INVISIBLE
            }
            3 ->{
                hideStepView()
                initGuessSongView()
            }
        }
    }

    /**
     * Builds the isMan 3 layout. It shows the guess, sign-in, cash-out and audio red-pack views,
     * loads their backgrounds from the decoded URLs, and wires the red pack to the same
     * ad-then-reward flow that redPackRecharge uses.
     */
    private fun initGuessSongView() {
        binding.apply {
            startGuess.visibility = View.VISIBLE
            signIn.visibility = View.VISIBLE
            crashOut.visibility = View.VISIBLE
            audioRedPack.visibility = View.VISIBLE
            GlideUtils.loadBackground(startGuessUrl, startGuess)
            GlideUtils.loadBackground(topBgUrl, moneyLayout)
            GlideUtils.loadBackground(crashBtUrl,crashOut)
            GlideUtils.loadBackground(signUrl,signIn)
            Glide.with(requireContext().applicationContext)
                .load(this@StepFragment.newIcon).into(newIcon)
            Glide.with(requireContext().applicationContext)
                .load(this@StepFragment.payoutsIcon).into(payoutsIcon)
            audioRedPack.withData(stepViewData)

            if (!stepViewData.chargeUrl.isNullOrBlank()) {
                audioRedPack.setUrlCharge(stepViewData.chargeUrl ?: "")
            }

            if (!stepViewData.unChargeUrl.isNullOrBlank()) {
                audioRedPack.setUnChargeUrl(stepViewData.unChargeUrl ?: "")
            }
            RechargeBinder.bind(audioRedPack,requireContext())
            audioRedPack.setStartChargeListener {
                // The reward request runs both when the ad fails and when it closes, so a reward
                // is requested whether or not the ad plays. onShow does nothing.
                VideoUtils.playVideo(requireActivity(),object : BusinessAdLoader.AdListener{
                    override fun onFail() {
                        viewmodel.requestDoubledReward()
                        setProgressAndTv()
                    }

                    override fun onShow(ecpm: Int?) {}

                    override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                        viewmodel.requestDoubledReward()
                        setProgressAndTv()
                    }
                })
            }
            // AudioActivity gets the whole StepViewData as JSON under a decoded extra key and is
            // started through launcher.
            startGuess.setOnClickListener {
                val intent = Intent(requireContext(), AudioActivity::class.java)
                intent.putExtra(StringDecoder.decode(""),Gson().toJson(stepViewData))
                launcher.launch(intent)
            }
            // Unlike the guess button, this path uses startActivity, so launcher is not involved.
            crashOut.setOnClickListener {
                    val intent = Intent(requireContext(), PayoutsActivity::class.java)
                    intent.putExtra(StringDecoder.decode(""),Gson().toJson(stepViewData))
                    startActivity(intent)
            }

            signIn.setOnClickListener {
                if (ClickFilter.isFastClick()){
                    return@setOnClickListener
                }
                showSignInDialog()
            }
        }

    }

    /**
     * Registers a sensor listener that turns running sensor totals into steps for today. On the
     * same day, the first reading is stored as the baseline and shows 0, and later readings show
     * the reading minus that baseline. On a new day, the previous day's last reading becomes the
     * baseline. Example: same day with baseline 1200 and reading 1500 shows 300; the next day,
     * after a last reading of 1500, a reading of 1520 shows 20.
     */
    internal fun initStepCount() {
        StepSensorManager.registerListener(requireContext()){ step->
            var dif : Int
            val stepCountData = getStepCountData()
            if  (stepCountData.currentData == CalendarUtil.dayOf(System.currentTimeMillis())){
                // A baseline of zero means no reading has come in today, so this reading becomes
                // the baseline.
                if (stepCountData.lastStepCount == 0){
                    dif = 0
                    stepCountData.lastStepCount = step
                }else{
                    dif = step - stepCountData.lastStepCount
                }
                stepCountData.currentStepCount = step
            }else{
                stepCountData.lastStepCount = stepCountData.currentStepCount
                stepCountData.currentData = CalendarUtil.dayOf(System.currentTimeMillis())
                dif = step - stepCountData.lastStepCount
                stepCountData.currentStepCount = step
            }
            saveStepCountData(stepCountData)
            // The absolute value keeps the shown number non-negative. Example: baseline 1200 with
            // reading 50 shows 1150, not -1150.
            binding.stepCount.text = Math.abs(dif).toString()
        }
    }

    /**
     * Wires the step layout: recharge red pack, sign-in, floating gold, the permission request,
     * payouts, wheel and cash buttons. Step counting starts at once if the permission is already
     * granted; otherwise it starts only after a grant through countPermission.
     */
    private fun initView() {
        RechargeBinder.bind(binding.redPackRecharge,requireContext())
        // Starts an endless pulse on crashLayout. The animators are stored so onDestroyView can
        // cancel them.
        binding.crashLayout.apply {
            startBreath(this)
        }

        binding.redPackRecharge.setStartChargeListener {
            VideoUtils.playVideo(requireActivity(),object : BusinessAdLoader.AdListener{
                override fun onFail() {
                    viewmodel.requestDoubledReward()
                    setProgressAndTv()
                }

                override fun onShow(ecpm: Int?) {}

                override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                    viewmodel.requestDoubledReward()
                    setProgressAndTv()
                }
            })
        }

        binding.signInLayout.setOnClickListener {
            if (ClickFilter.isFastClick()){
                return@setOnClickListener
            }
            showSignInDialog()
        }
        generateGold()
        // On grant, the permission widgets hide and counting starts. On refusal, only a toast is
        // shown, so the button stays for another try.
        binding.countPermission.setOnClickListener {
            PermissionManageUtil.instance.requestPermission(
                this,StringDecoder.decode(""),object : OnPermissionCallback{
                    override fun grantedPermission() {
                        binding.permissionIcon.visibility = View.GONE
                        binding.stepTv.text = StringDecoder.decode("ETK8IEROKM==")
                        binding.countPermission.visibility = View.GONE
                        initStepCount()
                    }

                    override fun rejectPermission() {
                        Toaster.showToast(StringDecoder.decode("NYA98LHHZrgIHM6UwWyr9UP1PhvDr/eXg=="))
                    }
                }
            )
        }
        if (PermissionUtil.hasPermission(requireContext(),StringDecoder.decode(""))){
            initStepCount()
        }

        // takeMoney and rewardMoney both open the same payout flow.
        binding.takeMoney.setOnClickListener {
            if (ClickFilter.isFastClick()){
                return@setOnClickListener
            }
            showPayoutDialog()
        }
        binding.rewardMoney.setOnClickListener {
            if (ClickFilter.isFastClick()){
                return@setOnClickListener
            }
            showPayoutDialog()
        }
        // The wheel opens only once the round counter reaches its target. Otherwise
        // showWheelTurnDialog falls back to the payout flow.
        binding.payoutsButton.setOnClickListener {
            if (ClickFilter.isFastClick()){
                return@setOnClickListener
            }
            showWheelTurnDialog()
        }

        binding.crashLayout.apply {
            startBreath(this)
        }
        // Uses the same ad flow as the red pack but passes showPayoutsDialog = true. The reply's
        // isShowPayoutsDialog decides whether the payout dialog follows the scroll-turn dialog.
        binding.getCrash.setOnClickListener {
            if (ClickFilter.isFastClick()){
                return@setOnClickListener
            }
            VideoUtils.playVideo(requireActivity(),object : BusinessAdLoader.AdListener{
                override fun onFail() {
                    viewmodel.requestDoubledReward(showPayoutsDialog = true)
                    setProgressAndTv()
                }

                override fun onShow(ecpm: Int?) {}

                override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                    viewmodel.requestDoubledReward(showPayoutsDialog = true)
                    setProgressAndTv()
                }
            })
        }

        binding.middleRedBag.setOnClickListener {
            RedBagPickDialog(requireContext()).show()
        }

    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun initViewModel() {
        viewmodel.rewardLiveData.observe(viewLifecycleOwner){
             // Points are divided by 10000 to get money, so a point value of 15000 becomes 1.5. A
             // null reply or a missing integral gives 0.
             val optionPoint = it?.data?.integral?.optionPoint?:0f
             val point = it?.data?.integral?.point?:0f
            this.apply {
                // Stores the scaled point total and passes the reply on before anything is shown.
                viewmodel.saveTotalPointOnce((it?.data?.integral?.point?:0f) / 10000f,requireContext())
                viewmodel.addRewardPoints(it,requireContext())
                val startMoney : Float = optionPoint / 10000f
                val nowMoney : Float = point / 10000f
                // A doubling reply opens the scroll-turn dialog, which shows the fly animation and
                // total when it finishes. Any other reply shows both right away.
                if (it?.isDoubling==true) {
                    showScrollTurnDialog(startMoney,nowMoney,it.isShowPayoutsDialog)
                }else {
                    showFlyDialog(startMoney)
                    showTotalMoney(nowMoney)
                }
            }
        }

        viewmodel.newUserLiveData.observe(viewLifecycleOwner){
            // Sets the new-user flag and requests the task reward in two cases: the data marks a
            // new user and the reply is true, or the task is already marked finished. Setting the
            // flag raises the round target in setProgressAndTv from 5 to 10.
            if ((stepViewData.isNewUser == 1 && it == true) || viewmodel.isTaskFinished(requireContext())) {
                viewmodel.setNewUserFlag(requireContext(),true)
                viewmodel.requestTaskReward()
            }
        }

        viewmodel.taskRewardLiveData.observe(viewLifecycleOwner, TaskRewardObserver(this))
        // Logs every login change. When logged out with isNewUser 1, it starts the new-user
        // process.
        AppStateStore.getLoginStatusLiveData().observe(viewLifecycleOwner) { ifLogin ->
            Log.d(TAG, StringDecoder.decode("") + if (ifLogin) StringDecoder.decode("") else StringDecoder.decode(""))
            if (!ifLogin) {
                if (stepViewData.isNewUser==1){
                    Log.d(TAG, StringDecoder.decode(""))
                    viewmodel.requestNewUserProcess()
                }
            }
        }
    }

    /**
     * Checks for INVISIBLE, the state each click handler sets, so an icon counts only after it has
     * been tapped.
     */
    private fun judgeIsAllClick() {
        if (binding.floatIcon1.visibility == View.INVISIBLE
            && binding.floatIcon2.visibility == View.INVISIBLE
            && binding.floatIcon3.visibility == View.INVISIBLE
            ) {
            generateGold()
        }
    }

    /**
     * Shows the sign-in dialog at most once while today's sign-in is missing, because the shown
     * flag is saved before the dialog opens. Called from onResume and after the payout dialog
     * closes.
     */
    private fun judgeIsSignInToday() {
        if (!signInViewmodel.getIsSignInToday(requireContext())){
            if (!signInViewmodel.getIsShowSignInDialog(requireContext())){
                signInViewmodel.saveIsShowSignInDialog(requireContext())
                showSignInDialog()
            }
        }
    }


    private fun saveStepCountData(stepCountData: StepCountData) {
        val json = Gson().toJson(stepCountData)
        PreferenceStore.getPreferences(requireContext())
            .putString(StringDecoder.decode(""),json)
    }

    /**
     * Draws the round counter against a target of 10 when the new-user flag is set, or 5
     * otherwise. Example: 3 saved rounds for a user who is not new gives progress 0.6 and text
     * 3/5. At 5/5 the title changes to a different decoded text.
     */
    private fun setProgressAndTv() {
        val currentTime = viewmodel.getSavedTime(requireContext())
        val isNewUser = viewmodel.isNewUserFlagSet(requireContext())
        binding.payoutsTitle.text = StringDecoder.decode("") + (if (isNewUser) 10 else 5).toString() + StringDecoder.decode("")
        binding.progress.setProgress(currentTime.toFloat() / (if (isNewUser) 10 else 5))
        if (currentTime == (if (isNewUser) 10 else 5)) {
            binding.payoutsTitle.text = StringDecoder.decode("")
            binding.progressTv.text =
                currentTime.toString() + "/" + (if (isNewUser) 10 else 5).toString()
        } else {
            binding.progressTv.text =
                currentTime.toString() + "/" + (if (isNewUser) 10 else 5).toString()
        }
    }

    /**
     * Posts to flyView so that its portrait and landscape coordinates and icons are read after
     * layout.
     */
    internal fun showFlyDialog(addMoney: Float) {
        binding.flyView.post {
            FlyGoldDialog(
                requireContext(),
                addMoney,
                portSrc = binding.flyView.portXY,
                landSrc = binding.flyView.landXY,
                portDisIcon = binding.flyView.portIcon,
                landDisIcon = binding.flyView.landIcon,
            ) {}
                .show()
        }
    }

    /**
     * Style 3 opens PayoutsActivity instead of a dialog. When the dialog finishes, it refreshes
     * progress and may prompt for sign-in.
     */
    internal fun showPayoutDialog() {
        if (stepViewData.isMan != 3){
            PayoutsDialog(
                requireContext(),
                stepViewData,
                requireActivity(),
                viewmodel,
                this
            ){
                setProgressAndTv()
                judgeIsSignInToday()
            }.show()
        }else{
            val intent = Intent(requireContext(), PayoutsActivity::class.java)
            intent.putExtra(StringDecoder.decode(""),Gson().toJson(stepViewData))
            launcher.launch(intent)
        }

    }

    /**
     * Both callbacks run the same follow-up: the fly animation with the amount the dialog reports,
     * a total refresh, an optional payout dialog and a progress refresh. nowMoney only goes to
     * showTotalMoney, which ignores it.
     */
    private fun showScrollTurnDialog(
        startMoney: Float,
        nowMoney: Float,
        isShowPayoutsDialog: Boolean,
    ) {
        ScrollTurnDialog(requireContext(),startMoney,requireActivity(),this,{
            this.apply {
                showFlyDialog(it)
                showTotalMoney(nowMoney)
                if (isShowPayoutsDialog){
                    showPayoutDialog()
                }
                setProgressAndTv()
            }
        },stepViewData){
            this.apply {
                showFlyDialog(it)
                showTotalMoney(nowMoney)
                if (isShowPayoutsDialog){
                    showPayoutDialog()
                }
                setProgressAndTv()
            }
        }.show()
    }

    /**
     * The dialog's completion callback requests a reward, and the reply comes back through
     * rewardLiveData like every other reward.
     */
    private fun showSignInDialog() {
        SignInDialog(
            requireContext(),
            requireActivity(),
            stepViewData
        ){
            viewmodel.requestDoubledReward(false,false)
        }.show()
    }

    /**
     * Shows the saved total, not the argument, using a decoded format pattern. Until
     * isPointsAwarded returns true, any total of 149.9 or more is shown as 149.9; for example, a
     * saved 152.3 displays as 149.9.
     */
    internal fun showTotalMoney(nowMoney: Float) {
            val totalMoney = viewmodel.getSavedTotalPoint(requireContext())
            binding.moneyCount.text = String.format(StringDecoder.decode(""), totalMoney.toDouble())
        if (totalMoney.toDouble() >= 149.9 && !viewmodel.isPointsAwarded(requireContext())) {
            binding.moneyCount.text = String.format(StringDecoder.decode(""), 149.9f.toDouble())
        }
    }

    /**
     * The wheel opens only when the saved count equals the target exactly: 10 for new users, 5
     * otherwise. When the wheel finishes, it requests a reward, marks the task finished, resets
     * the count to 0 and redraws the progress.
     */
    private fun showWheelTurnDialog() {
        if (viewmodel.getSavedTime(requireContext()) == if (viewmodel.isNewUserFlagSet(requireContext())) 10 else 5) {
            WheelTurnDialog(
                requireContext(),
                stepViewData
            ){
                viewmodel.requestDoubledReward(false,false)
                viewmodel.markTaskFinished(requireContext())
                viewmodel.saveTime(0,requireContext())
                setProgressAndTv()
            }.show()
        } else {
            showPayoutDialog()
        }
    }



    /**
     * Each startBreath call adds one animator to each list, so onDestroyView can cancel every
     * pulse.
     */
    private var animatorList: MutableList<ObjectAnimator> =  mutableListOf();
    private var vAnimatorList: MutableList<ObjectAnimator> = mutableListOf()

    private fun startBreath(view: View) {
        // Two animators run on the same view, each on its own decoded property. Each goes from 0.8
        // to 1 and back over one second and repeats forever.
        var breathAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0.8f, 1f, 0.8f)
        var vBreathAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0.8f, 1f, 0.8f)
        animatorList.add(breathAnimator)
        vAnimatorList.add(vBreathAnimator)
        breathAnimator.duration = 1000
        vBreathAnimator.duration = 1000
        breathAnimator.repeatMode = ObjectAnimator.RESTART
        breathAnimator.repeatCount = ObjectAnimator.INFINITE
        vBreathAnimator.repeatMode = ObjectAnimator.RESTART
        vBreathAnimator.repeatCount = ObjectAnimator.INFINITE
        breathAnimator.start()
        vBreathAnimator.start()
    }


    /**
     * The animators repeat forever, so they are cancelled together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (animatorList + vAnimatorList).forEach { it.cancel() }
    }

    /**
     * Clears the new-user flag when the fragment is destroyed, so later setProgressAndTv calls use
     * the target of 5 until the flag is set again.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewmodel.setNewUserFlag(requireContext(),false)
    }

    /**
     * Refreshes money, progress and the sign-in prompt every time the page returns, for example
     * after PayoutsActivity or AudioActivity closes.
     */
    override fun onResume() {
        super.onResume()

        showTotalMoney(viewmodel.getSavedTotalPoint(requireContext()))
        setProgressAndTv()
        judgeIsSignInToday()
    }


    /**
     * initDifStyle runs after initData so it reads the decoded isMan rather than the default.
     */
    override fun onViewInflate() {
        initView()
        initViewModel()
        initData()
        initDifStyle()
    }

    override fun createViewBinding() = CommonSdkStepFragmentStepBinding.inflate(
        LayoutInflater.from(requireContext()))


}
