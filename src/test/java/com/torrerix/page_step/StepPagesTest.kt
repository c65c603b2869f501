package com.torrerix.page_step

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.obraren.game.commongamenew.adapter.FragmentPageAdapter
import com.torrerix.app.MainActivity
import com.torrerix.app.comeBackTo
import com.torrerix.app.idle
import com.torrerix.app.latestDialog
import com.torrerix.app.openPage
import com.torrerix.app.pageIndex
import com.torrerix.app.startMain
import com.torrerix.component.view.DoubleSidedCard
import com.torrerix.page_step.adapter.RedBagPickAdapter
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.dialog.AutoRedPackDialog
import com.torrerix.page_step.dialog.CrashRedPacketDialog
import com.torrerix.page_step.dialog.FlyViewDialog
import com.torrerix.page_step.dialog.PayoutsDialog
import com.torrerix.page_step.dialog.RedBagPickDialog
import com.torrerix.page_step.dialog.RedBagPickEndDialog
import com.torrerix.page_step.dialog.SignInDialog
import com.torrerix.page_step.dialog.TabPayoutsCustomerDialog
import com.torrerix.page_step.dialog.WheelTurnDialog
import com.torrerix.page_step.fragment.MineFragment
import com.torrerix.page_step.fragment.StepFragment
import com.torrerix.page_step.fragment.StepViewFragment
import com.torrerix.page_step.fragment.TabPayoutsFragment
import com.torrerix.page_step.fragment.WxAnimatorFragment
import com.torrerix.page_step.utils.AliPayUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import unnamed.ClickFilter
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class StepPagesTest {
    private val rewards = RewardViewModel()

    @Before
    fun forgetTheLastTap() {
        // ClickFilter keeps its last tap from another test, on a clock that starts anew: a tap on another view clears it
        ClickFilter.isFastClick(0L, 0)
    }

    /**
     * The step home, reached as a user does: the start's page of that [style] (1, 2, 3). Its first opening of the day
     * opens the sign-in dialog by itself, which fails on a hidden colour (README), so the user starts the app again.
     * [config] is the first page's JSON, handed in as the app's page host (not in the repository) would; [before] runs
     * before the page is made.
     */
    private fun stepHome(config: String? = null, firstToday: Boolean = true, style: Int = 1, before: (Activity) -> Unit = {}): StepFragment {
        if (firstToday) firstOpeningOfTheDay()
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val adapter = controller.get().findViewById<ViewPager2>(R.id.pager).adapter as FragmentPageAdapter
        val page = adapter.createFragment(controller.get().pageIndex<StepFragment>()) as StepFragment
        if (config != null) page.arguments = Bundle().apply { putString(StringDecoder.decode(""), config) }
        before(controller.get())
        controller.start().resume().visible()
        return controller.get().openPage(style - 1)
    }

    private fun firstOpeningOfTheDay() {
        assertThrows(StringIndexOutOfBoundsException::class.java) { startMain().openPage<StepFragment>() }
        assertTrue(latestDialog() is SignInDialog)
    }

    /** The step counter reports these running totals of steps. */
    private fun walk(activity: Activity, vararg totals: Float) {
        val manager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val counter = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        for (total in totals) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build())
        }
    }

    /** The permission to count steps, granted in the system's settings (its name is hidden). */
    private fun grantStepPermission() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(""))

    private fun stepCounter(activity: Activity) =
        shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))

    private fun startedClass(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun floatingCoinOpensItsRedPacketThenAVideoAndItsReward() {
        val page = stepHome()
        page.binding.floatIcon1.findViewById<View>(R.id.floating_iv).performClick()
        assertTrue(latestDialog() is CrashRedPacketDialog)
        // its countdown opens the packet, a video plays to its end and the reward comes, doubled: the double-up
        // dialog fails on a hidden colour (README)
        assertThrows(StringIndexOutOfBoundsException::class.java) { idle(5) }
        assertEquals(View.INVISIBLE, page.binding.floatIcon1.visibility)
        assertEquals("1/5", page.binding.progressTv.text.toString())
        assertTrue(rewards.getSavedTotalPoint(page.requireContext()) > 0f)
    }

    @Test
    fun chargingRedPacketRewardsAVideoThenChargesForAMinute() {
        val page = stepHome()
        val packet = page.binding.redPackRecharge.findViewById<View>(R.id.recharge_iv)
        packet.performClick()
        assertFalse(packet.isEnabled)
        assertThrows(StringIndexOutOfBoundsException::class.java) { idle(5) } // the reward's double-up, as above
        assertEquals("1/5", page.binding.progressTv.text.toString())
        idle(60)
        assertTrue(packet.isEnabled)
    }

    @Test
    fun stepHomeCountsTodaysStepsWithThePermission() {
        // "Allow" asks Android for the permission under its hidden name, which Android refuses as empty (README)
        assertThrows(IllegalArgumentException::class.java) { stepHome().binding.countPermission.performClick() }
        grantStepPermission()
        val page = stepHome(firstToday = false) { stepCounter(it) }
        walk(page.requireActivity(), 1000f, 1012f)
        assertEquals("12", page.binding.stepCount.text.toString())
    }

    @Test
    fun signInDialogOpensByItselfOnceADayAndAsSignedThereafter() {
        firstOpeningOfTheDay()
        val first = latestDialog()
        val page = startMain().openPage<StepFragment>()
        assertSame(first, latestDialog())
        // its button opens it as signed in today, greyed in hidden colours (README)
        assertThrows(StringIndexOutOfBoundsException::class.java) { page.binding.signInLayout.performClick() }
    }

    @Test
    fun spinButtonOpensThePayoutsUntilTheDailyVideosThenTheWheel() {
        val page = stepHome()
        page.binding.payoutsButton.performClick()
        val payouts = latestDialog() as PayoutsDialog
        payouts.dismiss()
        idle(1)
        rewards.saveTime(5, page.requireContext()) // five videos watched, as the tests give it
        page.binding.payoutsButton.performClick()
        val wheel = latestDialog() as WheelTurnDialog
        idle(1)
        wheel.binding.wheelRecycler.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle(4)
        assertFalse(wheel.isShowing)
        assertEquals("0/5", page.binding.progressTv.text.toString())
        assertTrue(latestDialog() is FlyViewDialog) // the wheel's reward flies to the money
    }

    @Test
    fun redBagMemoryGameEndsWhenAllPairsAreFound() {
        val page = stepHome(style = 2)
        assertEquals(View.VISIBLE, page.binding.middleRedBag.visibility) // the style-2 page shows it
        page.binding.middleRedBag.performClick()
        val game = latestDialog() as RedBagPickDialog
        idle(1)
        val cards = game.binding.pickRecycler
        val list = (cards.adapter as RedBagPickAdapter).list
        for (type in 1..6) {
            list.indices.filter { list[it].type == type }.forEach {
                cards.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<DoubleSidedCard>(R.id.sided_card).performClick()
                idle(1)
            }
        }
        assertTrue(latestDialog() is RedBagPickEndDialog)
    }

    @Test
    fun payoutsDialogShowsTheTotalAndRewardsAVideo() {
        val page = stepHome()
        rewards.saveTotalPoint(200f, page.requireContext())
        page.binding.takeMoney.performClick()
        val payouts = latestDialog() as PayoutsDialog
        assertEquals("149.90", payouts.binding.money.text.toString()) // until the points are awarded
        idle(1)
        payouts.binding.watch.performClick()
        idle(1)
        assertFalse(payouts.isShowing)
        assertTrue(latestDialog() is FlyViewDialog)
    }

    @Test
    fun guessSongStyleOpensTheSoundQuizAndThePayoutsScreen() {
        val page = stepHome(style = 3)
        page.binding.startGuess.performClick()
        assertEquals("com.torrerix.page_step.activity.AudioActivity", startedClass(page.requireActivity()))
        page.binding.crashOut.performClick()
        assertEquals("com.torrerix.page_step.activity.PayoutsActivity", startedClass(page.requireActivity()))
    }

    @Test
    fun stepCardCountsTodaysStepsWithThePermission() {
        firstOpeningOfTheDay() // the step home comes before the card in the pager
        val activity = startMain()
        val card = activity.openPage<StepViewFragment>()
        assertThrows(IllegalArgumentException::class.java) { card.binding.stepPermission.performClick() } // its hidden name
        grantStepPermission()
        stepCounter(activity)
        card.binding.stepPermission.performClick()
        walk(activity, 500f, 530f)
        assertEquals("30", card.binding.stepCount.text.toString())
    }

    @Test
    fun payoutsTabFliesEachRewardInAndOpensItsNoteAndThePayouts() {
        val activity = startMain()
        val tab = activity.openPage<TabPayoutsFragment>()
        RewardEventBus.rewardEvent().postValue(RewardData().apply {
            data = RewardData.Data().apply { integral = RewardData.Integral().apply { point = 52000f; optionPoint = 2000f } }
        })
        ShadowLooper.idleMainLooper()
        assertEquals(5.2f, rewards.getSavedTotalPoint(activity), 0.001f)
        assertEquals(View.VISIBLE, tab.binding.addTips.visibility)
        idle(1)
        assertEquals(View.GONE, tab.binding.addTips.visibility)
        // back on the tab after other pages, the reward is not credited again
        assertSame(tab, activity.comeBackTo<TabPayoutsFragment>(6..9))
        idle()
        assertEquals(View.GONE, tab.binding.addTips.visibility)
        tab.binding.customer.performClick()
        assertTrue(latestDialog() is TabPayoutsCustomerDialog)
        tab.binding.crashOut.performClick()
        assertEquals("com.torrerix.page_step.activity.PayoutsActivity", startedClass(activity))
        RewardEventBus.rewardEvent().value = null // the bus would keep the reward for the next tests' pages
    }

    @Test
    fun mineTabOpensItsItemsAndThePayouts() {
        val activity = startMain()
        val mine = activity.openPage<MineFragment>()
        mine.binding.itemSetting.performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        mine.binding.payoutsBt.performClick()
        assertEquals("com.torrerix.page_step.activity.PayoutsActivity", startedClass(activity))
    }

    @Test
    fun weChatBannerOpensThePayouts() {
        firstOpeningOfTheDay() // the step home comes before the banner in the pager
        // the banner's animation never ends: frames come only as time passes
        ShadowChoreographer.setPaused(true)
        val activity = startMain()
        activity.openPage<WxAnimatorFragment>().binding.view.performClick()
        assertEquals("com.torrerix.page_step.activity.PayoutsActivity", startedClass(activity))
    }

    @Test
    fun weChatBannerShowsTheImagesItIsGiven() {
        firstOpeningOfTheDay()
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val adapter = controller.get().findViewById<ViewPager2>(R.id.pager).adapter as FragmentPageAdapter
        adapter.createFragment(controller.get().pageIndex<WxAnimatorFragment>()).arguments =
            Bundle().apply { putString(StringDecoder.decode(""), """{"btUrl":"file:///banner/bt.png"}""") }
        controller.start().resume().visible()
        val button = controller.get().openPage<WxAnimatorFragment>().binding.view.findViewById<ImageView>(R.id.bt)
        // the image last asked for, once the banner is on screen
        val request = button.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
        assertTrue(request, request.contains("[model=file:///banner/bt.png,"))
    }

    @Test
    fun failedAdsAndTheNewUsersTaskReward() {
        val page = stepHome("""{"isNewUser":1}""")
        // a failed video gives the payouts dialog no reward, but it counts toward the daily videos
        page.binding.rewardMoney.performClick()
        val payouts = latestDialog() as PayoutsDialog
        idle(1)
        payouts.binding.watch.performClick()
        page.requireActivity().finish()
        idle(1)
        assertFalse(payouts.isShowing)
        assertEquals("1/5", page.binding.progressTv.text.toString())
        assertEquals(0f, rewards.getSavedTotalPoint(page.requireContext()), 0f)
        // the payouts screen finds no AliPay bound: the new user's task reward opens the automatic red packet
        AliPayUtils.queryAliPayBind {}
        idle(1)
        (latestDialog() as AutoRedPackDialog).binding.close.performClick()
        idle(1)
        assertTrue(latestDialog() is FlyViewDialog)
    }

    @Test
    fun automaticRedPacketAsksForItsDoubleOnce() {
        val page = stepHome("""{"isNewUser":1}""")
        AliPayUtils.queryAliPayBind {} // the new user's task reward, as above
        idle(1)
        val packet = latestDialog() as AutoRedPackDialog
        idle(6) // its countdown reaches zero: the double is asked for and comes
        val total = rewards.getSavedTotalPoint(page.requireContext())
        assertTrue(total > 0f)
        // its button's label and the label it is compared with are both hidden, so a tap asks for the double again
        packet.binding.payouts.performClick()
        idle(1)
        assertEquals(total, rewards.getSavedTotalPoint(page.requireContext()), 0f)
    }
}
