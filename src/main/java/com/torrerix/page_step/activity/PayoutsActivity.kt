/*
 * Runs a payout screen that turns saved reward points into withdrawal options and gates each
 * option behind ads, Alipay binding or daily limits. initData reads a StepViewData passed as JSON
 * in the intent, loads the artwork and totals, then clicks the 150 option so the listeners set in
 * initView pick the default option. Each option listener calls a select method that sets the
 * payout button's text and image. The button's handler then branches on that text. Ad callbacks
 * from VideoUtils end in RewardViewModel.requestDoubledReward, whose reply comes back through the
 * rewardLiveData observer to refresh the total. The last payout day kept in preferences limits the
 * random option and the video unlock to one use per calendar day.
 */
package com.torrerix.page_step.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkAudioActivityPayoutOutsBinding
import com.torrerix.page_step.dialog.PayoutsRecordDialog
import com.torrerix.page_step.dialog.RulerDialog
import com.torrerix.page_step.dialog.WheelTurnDialog
import com.torrerix.page_step.utils.AliPayUtils
import com.torrerix.page_step.utils.VideoUtils
import com.relax.game.business.ad.BusinessAdLoader
import com.relax.game.business.api.GameBusinessSdk

import unnamed.BreathHelper
import unnamed.ClickFilter
import unnamed.ConfigHelper
import unnamed.PreferenceStore
import unnamed.RedPacketState
import unnamed.RewardViewModel
import unnamed.StringDecoder

class PayoutsActivity : BaseActivity<CommonSdkAudioActivityPayoutOutsBinding>() {
    /**
     * Set to 0, 1 or 2 by selectRandom, select150 and select360 respectively.
     */
    private var select = 0 //当前选项：0随机，1 money150，2 money360
    /**
     * Mirrors the saved point total divided by 10000; setTotalPointMoney may lower it to 149.9
     * before points are awarded, which changes the thresholds in select150 and select360.
     */
    var totalMoney = 0f //总额现金
    val viewmodel = RewardViewModel()

    /**
     * Keeps default values until initData parses the intent extra.
     */
    private var stepViewData= StepViewData()
    private val videoUrl = StringDecoder.decode("")
    private val redPacketUrl = StringDecoder.decode("")
    private val fiveMoneyBtUrl = StringDecoder.decode("")
    private var tomorrowUrl = StringDecoder.decode("")
    private val tomorrowUnableUrl = StringDecoder.decode("")
    private val crashOutBg = StringDecoder.decode("")
    private val backUrl = StringDecoder.decode("")

    //上一次提现的日期 为0说明没提现
    internal fun getLastPayoutDay(): Long =
        PreferenceStore.getPreferences(this).getLong(StringDecoder.decode(""), 0L)

    /**
     * Must run after initView, because it calls performClick on money150, which only selects
     * something once the listeners exist; initWithDrawView comes last so its button text wins over
     * the default selection.
     */
    private fun initData() {
        val stringExtra = intent.getStringExtra(StringDecoder.decode(""))?:""
        // A missing or blank extra keeps the default StepViewData, so its URLs and colors stay
        // null.
        if (stringExtra.isNotBlank()) {
            stepViewData = Gson().fromJson(stringExtra,StepViewData::class.java)
        }

        totalMoney = RewardViewModel().getSavedTotalPoint(this)
        GlideUtils.loadImage(videoUrl, binding.videoLayout)
        Glide.with(applicationContext).load(StringDecoder.decode("")).into(binding.unLockBg)
        Glide.with(applicationContext).load(StringDecoder.decode("")).into(binding.playIv)
        Glide.with(applicationContext).load(stepViewData.redPacketUrl).into(binding.redPackIv)
        Glide.with(applicationContext).load(redPacketUrl).into(binding.redPacket)
        Glide.with(applicationContext).load(StringDecoder.decode("")).into(binding.guideIv)
        GlideUtils.loadImage(crashOutBg, binding.workLayout)
        GlideUtils.loadImage(backUrl, binding.back)
        // An image URL takes priority; the gradient is used only when both colors are present,
        // otherwise the layout's own background stays; Color.parseColor throws
        // IllegalArgumentException on an unparsable color.
        if(!stepViewData.crashUrl.isNullOrBlank()){
            GlideUtils.loadImage(stepViewData.crashUrl ?: "", binding.root)
        }else if(!stepViewData.crashStartColor.isNullOrBlank()&&!stepViewData.crashEndColor.isNullOrBlank()){
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(stepViewData.crashStartColor), Color.parseColor(stepViewData.crashEndColor))
            )
            binding.root.background = gradientDrawable
        }
        binding.money150.topTv.visibility = View.GONE
        binding.money360.topTv.visibility = View.GONE
        binding.randomMoney.textView36.visibility = View.INVISIBLE
        binding.money150.tv.text = StringDecoder.decode("")
        binding.money360.tv.text = StringDecoder.decode("")
        binding.randomMoney.tv.textSize = 15f
        binding.randomMoney.tv.text = StringDecoder.decode("")
        setTotalPointMoney()//设置金币面值
        setProgressAndTv()
        // performClick runs the money150 listener synchronously, so select150 sets the initial
        // button state.
        binding.money150.root.performClick()
        initWithDrawView()
    }

    /**
     * Wires all click handlers; the amount option handlers and the payout button together form a
     * small state machine driven by the button text.
     */
    private fun initView() {
        BreathHelper.start(binding.payoutsLayout)//开启呼吸灯
        ClickFilter.startFingerGuide(binding.guideIv, this)
        binding.back.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        // Each option disables its own view so repeat taps do nothing, re-enables the other two,
        // clears all highlights, then the select method highlights this one.
        binding.randomMoney.root.setOnClickListener {
            binding.randomMoney.root.isEnabled = false
            binding.money150.root.isEnabled = true
            binding.money360.root.isEnabled = true
            resetTextColors()
            selectRandom()
        }
        binding.money150.root.setOnClickListener {
            binding.randomMoney.root.isEnabled = true
            binding.money150.root.isEnabled = false
            binding.money360.root.isEnabled = true
            resetTextColors()
            select150()
        }
        binding.money360.root.setOnClickListener {
            binding.randomMoney.root.isEnabled = true
            binding.money150.root.isEnabled = true
            binding.money360.root.isEnabled = false
            resetTextColors()
            select360()
        }
        binding.payoutsRuler.setOnClickListener {
            // ClickFilter.isFastClick drops taps that come too soon after the previous one, which
            // keeps dialogs and ads from opening twice.
            if (ClickFilter.isFastClick()) return@setOnClickListener
            RulerDialog(this).show()
        }
        binding.record.setOnClickListener {
            if (ClickFilter.isFastClick()) return@setOnClickListener
            PayoutsRecordDialog(this).show()
        }
        binding.payoutsButton.setOnClickListener {
            if (ClickFilter.isFastClick()) return@setOnClickListener
            // The first branch whose decoded string equals the current button text runs; the text
            // was set by a select method, initWithDrawView or setIsClickView, and if no branch
            // matches the tap does nothing.
            when {
                binding.payoutsButton.text == StringDecoder.decode("") -> {
                    // Takes 150 off the local total, for example 200 becomes 50, then saves it. It
                    // marks the double reward as claimed, so setIsClickView shows the claimed look
                    // and later select150 calls return early.
                    binding.wechatMoneyView.performMoneyViewClick()
                    viewmodel.markDoubleRewardClaimed(this)
                    totalMoney -= 150f
                    binding.totalMoney.text = String.format(StringDecoder.decode(""), totalMoney.toDouble())
                    viewmodel.saveTotalPoint(totalMoney, this)
                    setIsClickView()
                }
                binding.payoutsButton.text == StringDecoder.decode("") -> {
                    // Fail and close do the same thing, so a failed ad still records today as the
                    // payout day; clicking randomMoney then reruns selectRandom, which now sees
                    // today's date and shows the disabled look.
                    VideoUtils.playVideo(this,object : BusinessAdLoader.AdListener {
                        override fun onFail() {
                            saveLastPayoutDay()
                            viewmodel.requestDoubledReward(doubling = false)
                            binding.randomMoney.root.performClick()
                        }
                        override fun onClose(
                            ecpm: Int?,
                            sameResource: Boolean?,
                            adType: Int?,
                            adPlaform: String?
                        ) {
                            saveLastPayoutDay()
                            viewmodel.requestDoubledReward(doubling = false)
                            binding.randomMoney.root.performClick()
                        }
                        override fun onShow(ecpm: Int?) {}
                    })
                }
                binding.payoutsButton.text == StringDecoder.decode("") -> {
                    // The progress count is not increased here; only the label is refreshed before
                    // the reward request.
                    VideoUtils.playVideo(this,object : BusinessAdLoader.AdListener {
                        override fun onFail() {
                            setProgressAndTv()//设置进度条与文字
                            viewmodel.requestDoubledReward(doubling = false)
                        }
                        override fun onClose(
                            ecpm: Int?,
                            sameResource: Boolean?,
                            adType: Int?,
                            adPlaform: String?
                        ) {
                            setProgressAndTv()//设置进度条与文字
                            viewmodel.requestDoubledReward(doubling = false)
                        }
                        override fun onShow(ecpm: Int?) {}
                    })
                }
                binding.payoutsButton.text == StringDecoder.decode("") -> {
                    AliPayUtils.bindAliPay(this, this) { success ->
                        if (success) {
                            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                binding.payoutsButton.text == StringDecoder.decode("") -> {
                    Toast.makeText(this,StringDecoder.decode(""),Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Three outcomes: already paid today gives a toast; an earlier payout day only checks the
        // Alipay binding and asks to bind if missing; a day of 0 (never paid) plays the ad that
        // unlocks the first payout.
        binding.videoLayout.setOnClickListener {
            if (ClickFilter.isFastClick()) return@setOnClickListener
            //当前日期等于上一次提现日期 表示提现成功 只能明天再来
            if (getLastPayoutDay() == CalendarUtil.dayOf(System.currentTimeMillis())) {
                Toast.makeText(this,StringDecoder.decode(""),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            //上次提现日期不为0时，查询支付宝绑定，未绑定则弹出绑定框
            if (getLastPayoutDay() != 0L) {
                AliPayUtils.queryAliPayBind { success ->
                    if (!success) {
                        AliPayUtils.bindAliPay(this, this) { success2 ->
                            if (success2) {
                                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                return@setOnClickListener
            }
            // Both callbacks record the payout day and request the reward, so the unlock happens
            // even when the ad fails to load.
            VideoUtils.playVideo(this,object : BusinessAdLoader.AdListener {
                override fun onFail() {
                    viewmodel.requestDoubledReward(doubling = false)
                    binding.unLock.text = StringDecoder.decode("")
                    saveLastPayoutDay()
                    binding.randomMoney.root.performClick()
                    setProgressAndTv()//设置进度条与文字
                }
                override fun onClose(
                    ecpm: Int?,
                    sameResource: Boolean?,
                    adType: Int?,
                    adPlaform: String?
                ) {
                    viewmodel.requestDoubledReward(doubling = false)
                    binding.unLock.text = StringDecoder.decode("")
                    saveLastPayoutDay()
                    binding.randomMoney.root.performClick()
                    setProgressAndTv()//设置进度条与文字
                }
                override fun onShow(ecpm: Int?) {}
            })
        }
        binding.toFinish.setOnClickListener {
            if(ClickFilter.isFastClick()) return@setOnClickListener
            showWheelTurnDialog()
        }
    }



    /**
     * Runs at most once, because markPointsAwarded makes the first check return early afterwards.
     * When the SDK check and config value match and the red packet amount is ready and above 150,
     * for example 200, it becomes the saved total. Marking it awarded also stops
     * setTotalPointMoney from capping the total at 149.9.
     */
    private fun initWithDrawView(){
        if(viewmodel.isPointsAwarded(this))return
        if(GameBusinessSdk.J.G()&&ConfigHelper.getString(this, StringDecoder.decode(""))==StringDecoder.decode("")){
            if(RedPacketState.isReady()&& RedPacketState.getAmount()>150)
            {
                totalMoney = RedPacketState.getAmount()
                viewmodel.saveTotalPoint(totalMoney, this)
                viewmodel.markPointsAwarded(this)
                binding.totalMoney.text = String.format(StringDecoder.decode(""), totalMoney.toDouble())
                binding.payoutsButton.text = StringDecoder.decode("")
                setIsClickView()
            }
        }

    }
    /**
     * Resets the option colors before a select method highlights the chosen one; the random
     * option's textView36 is left alone because initData hides it.
     */
    private fun resetTextColors(){
        binding.randomMoney.tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.money360.tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.money150.tv.setTextColor(Color.parseColor(StringDecoder.decode("")))

        binding.money360.textView36.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.money150.textView36.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Stores CalendarUtil.dayOf for now under the same key getLastPayoutDay reads; callers compare
     * the two for equality to detect a payout made today.
     */
    internal fun saveLastPayoutDay()
    {
        val today = CalendarUtil.dayOf(System.currentTimeMillis())
        PreferenceStore.getPreferences(this).putLong(StringDecoder.decode(""), today)
    }

    /**
     * Once the double reward is claimed, this only applies the claimed look and leaves the option
     * unhighlighted. Otherwise a total of at least 150 picks one button text. A lower total, such
     * as the capped 149.9, picks the other text and shows the play icon.
     */
    private fun select150()
    {
        if (viewmodel.isDoubleRewardClaimed(this))
        {
            setIsClickView()
            return
        }
        startBreath()
        select = 1
        GlideUtils.loadImage(tomorrowUrl, binding.payoutsButton)
        binding.money150.tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.money150.textView36.setTextColor(Color.parseColor(StringDecoder.decode("")))

        if(totalMoney>=150)
        {
            binding.payoutsButton.text=StringDecoder.decode("")
        }
        else
        {
            binding.playIv.visibility= View.VISIBLE
            binding.payoutsButton.text=StringDecoder.decode("")
        }
        // Turns the random option's top label back on after selectRandom turned it off.
        binding.randomMoney.topTv.setEnabled(true)
        binding.randomMoney.topTv.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }
    /**
     * Same flow as select150 with a 360 threshold, but without the claimed check, so it always
     * highlights.
     */
    private fun select360()
    {
        startBreath()
        select = 2
        GlideUtils.loadImage(tomorrowUrl, binding.payoutsButton)
        binding.money360.tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.money360.textView36.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if(totalMoney>=360)
        {
            binding.payoutsButton.text=StringDecoder.decode("")
        }
        else
        {
            binding.playIv.visibility= View.VISIBLE
            binding.payoutsButton.text=StringDecoder.decode("")
        }
        binding.randomMoney.topTv.setEnabled(true)
        binding.randomMoney.topTv.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }
    /**
     * First sets the default random state, then refines it from the last payout day. If that day
     * is today, the option is shown as done and the breathing effect stops. If there has never
     * been a payout, the defaults stay. For any earlier day, the button is enabled with the
     * tomorrow image.
     */
    private fun selectRandom()
    {
        startBreath()
        select = 0
        binding.playIv.visibility= View.VISIBLE
        GlideUtils.loadImage(fiveMoneyBtUrl, binding.payoutsButton)
        binding.randomMoney.tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.payoutsButton.text=StringDecoder.decode("")
        binding.randomMoney.root.isEnabled = false
        binding.money150.root.isEnabled = true
        binding.money360.root.isEnabled = true
        binding.randomMoney.topTv.setEnabled(false)
        binding.randomMoney.topTv.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (getLastPayoutDay() == CalendarUtil.dayOf(System.currentTimeMillis())) {
            binding.unLock.text = StringDecoder.decode("")
            binding.payoutsButton.text = StringDecoder.decode("")
            binding.playIv.visibility= View.INVISIBLE
            GlideUtils.loadImage(tomorrowUnableUrl, binding.payoutsButton)
            stopBreath()
        } else {
            // A day of 0 means no payout yet, so the default text and play icon set above remain.
            if (getLastPayoutDay() == 0L) return
            binding.payoutsButton.text = StringDecoder.decode("")
            GlideUtils.loadImage(tomorrowUrl, binding.payoutsButton)
            binding.payoutsButton.isEnabled = true
            binding.playIv.visibility= View.INVISIBLE
        }
    }

    /**
     * Does nothing unless the double reward is claimed, so it is safe to call after any state
     * change.
     */
    internal fun setIsClickView()
    {
        if(viewmodel.isDoubleRewardClaimed(this))
        {
            binding.payoutsButton.text=StringDecoder.decode("")
            GlideUtils.loadImage("", binding.payoutsButton)
            binding.payoutsButton.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.playIv.visibility= View.INVISIBLE
        }
    }

    /**
     * The target is 10 for a new user and 5 otherwise; for example a savedTime of 3 with target 5
     * gives progress 0.6 and the label "3/5". Reaching exactly the target switches the title and
     * toFinish text.
     */
    internal fun setProgressAndTv()
    {
        val savedTime: Int = viewmodel.getSavedTime(this)
        val isNewUser: Boolean = viewmodel.isNewUserFlagSet(this)
        binding.title.text = StringDecoder.decode("")+(if(isNewUser) 10 else 5)+StringDecoder.decode("")
        // Dividing by a Float keeps the fraction, because Int division would give 0 until the
        // target is reached.
        binding.progress.progress =savedTime/(if(isNewUser)10 else 5).toFloat()
        if(savedTime==(if(isNewUser)10 else 5))
        {
            binding.title.text = StringDecoder.decode("")
            binding.progressTv.text = ("$savedTime/"+(if(isNewUser)10 else 5))
            binding.toFinish.text=StringDecoder.decode("")
        }
        else{
            binding.toFinish.text=StringDecoder.decode("")
            binding.progressTv.text = ("$savedTime/"+(if(isNewUser)10 else 5))
        }
    }
    /**
     * Reloads the saved total. Before points are awarded it caps both the display and the field at
     * 149.9. For example a saved total of 200 shows 149.9, which keeps select150 on its
     * below-threshold text.
     */
    private fun setTotalPointMoney() {
        totalMoney = viewmodel.getSavedTotalPoint(this)
        binding.totalMoney.text = String.format(StringDecoder.decode(""), totalMoney.toDouble())
        if( totalMoney>=149.9 && !viewmodel.isPointsAwarded(this))
        {
            totalMoney = 149.9f
            binding.totalMoney.text = String.format(StringDecoder.decode(""), totalMoney.toDouble())
        }
    }
    /**
     * Posting waits for layout so the sizes are real. Particles scatter from the root's center
     * with radius 100, then gather at the bottom center of the total text, and the view is hidden
     * after that.
     */
    private fun showFlyDialog(addMoney: Float) {
        binding.flyView.post {
            val targetX = binding.totalMoney.x + binding.totalMoney.width / 2f
            val targetY = binding.totalMoney.y + binding.totalMoney.height
            binding.flyView.setTarget(targetX, targetY)
            binding.flyView.visibility = View.VISIBLE
            binding.flyView.startDisperse(binding.root.width.toFloat() / 2f, binding.root.height.toFloat() / 2f, 100f) {
                binding.flyView.setTarget(targetX, targetY)
                binding.flyView.startGather {
                    binding.flyView.post {
                        binding.flyView.visibility = View.GONE
                    }
                }
            }
        }
    }
    /**
     * Once the count equals the target, the wheel dialog opens and its callback resets the count
     * to 0. Otherwise an ad plays and, on fail or close, the count goes up by one but never past
     * the target; for example 4 of 5 becomes 5, which opens the wheel on the next tap.
     */
    private fun showWheelTurnDialog() {
        // Declared var so the ad callbacks can increment it.
        var savedTime: Int = viewmodel.getSavedTime(this)
        val isNewUser: Boolean = viewmodel.isNewUserFlagSet(this)
        if(savedTime==(if(isNewUser) 10 else 5))
        {
            WheelTurnDialog(this, stepViewData) {
                viewmodel.requestDoubledReward(doubling = false)
                viewmodel.markTaskFinished(this)
                viewmodel.saveTime(0, this)
                setProgressAndTv()
            }.show()
        }
        else
        {
            VideoUtils.playVideo(this,object : BusinessAdLoader.AdListener {
                override fun onFail() {
                    if(++savedTime<= (if(isNewUser) 10 else 5))
                    {
                        viewmodel.saveTime(savedTime, this@PayoutsActivity)
                    }
                    setProgressAndTv()
                    viewmodel.requestDoubledReward(doubling = false)
                }
                override fun onClose(
                    ecpm: Int?,
                    sameResource: Boolean?,
                    adType: Int?,
                    adPlaform: String?
                ) {
                    if(++savedTime<= (if(isNewUser) 10 else 5))
                    {
                        viewmodel.saveTime(savedTime, this@PayoutsActivity)
                    }
                    setProgressAndTv()
                    viewmodel.requestDoubledReward(doubling = false)
                }
                override fun onShow(ecpm: Int?) {}
            })
        }
    }
    /**
     * Restarts the breathing effect on the payout layout and shows the finger guide, which
     * stopBreath hides again.
     */
    private fun startBreath() {
        BreathHelper.start(binding.payoutsLayout)//开启呼吸灯
        binding.guideIv.visibility = View.VISIBLE
    }
    private fun stopBreath() {
        BreathHelper.stop()
        binding.guideIv.visibility = View.GONE
    }
    /**
     * Returns RESULT_OK the same way the back button handler does.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * The observer is registered before initView and initData, so replies to reward requests made
     * from any handler are handled.
     */
    override fun onViewInflate() {
        viewmodel.rewardLiveData.observe(this, Observer { response ->
            val f = (response?.data?.integral?.point?:0f)/10000f
            // Points arrive scaled by 10000, so 1500000 becomes 150.0, and a null response gives
            // 0.
            val f2 = (response?.data?.integral?.optionPoint?:0f)/10000f
            viewmodel.saveTotalPointOnce(f, this)
            viewmodel.addRewardPoints(response, this)
            // Runs after the saves so the refreshed total includes the new reward.
            setTotalPointMoney()
            showFlyDialog(f2)
        })

        initView()
        initData()

    }

    /**
     * Inflates the layout without a parent view.
     */
    override fun createViewBinding(): CommonSdkAudioActivityPayoutOutsBinding {
        return CommonSdkAudioActivityPayoutOutsBinding.inflate(LayoutInflater.from(this))
    }
}
