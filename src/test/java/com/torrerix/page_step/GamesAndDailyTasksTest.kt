package com.torrerix.page_step

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.torrerix.app.MainActivity
import com.torrerix.app.openPage
import com.torrerix.component.util.CalendarUtil
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.data.TopGeniusGameViewData
import com.torrerix.page_step.data.TopGeniusListData
import com.torrerix.page_step.dialog.CrashCountDownDialog
import com.torrerix.page_step.dialog.RedPacketRewardDialog
import com.torrerix.page_step.fragment.CrashRedPacketFragment
import com.torrerix.page_step.fragment.EveryDayWorkFragment
import com.torrerix.page_step.fragment.FloatingRedPacketFragment
import com.torrerix.page_step.fragment.GameTimeFragment
import com.torrerix.page_step.fragment.TopGeniusGameFragment
import com.torrerix.page_step.view.TopGeniusGameView
import com.torrerix.page_step.viewmodel.EveryDayWorkViewModel
import com.torrerix.page_step.viewmodel.IdiomGuessViewmodel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.PreferenceStore
import unnamed.RewardEventBus
import unnamed.StringDecoder
import java.util.concurrent.TimeUnit

/** The game list, the online-time red packets, the chest, the floating red packet and the daily tasks, from the start. */
@RunWith(RobolectricTestRunner::class)
class GamesAndDailyTasksTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var start: ActivityController<MainActivity>

    /** The rewards that reach the payouts page's bus. */
    private val rewards = mutableListOf<RewardData?>()

    private fun start(): MainActivity {
        RewardEventBus.rewardEvent().observeForever { rewards += it }
        rewards.clear()
        // as Android does at the process's start: ProcessLifecycleOwner's provider (AppStateStore's foreground)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "com.torrerix.app.lifecycle-process")
        start = Robolectric.buildActivity(MainActivity::class.java).setup()
        return start.get()
    }

    /** Ends the start, and with it the pages' timers; the app leaves the foreground. */
    @After
    fun end() {
        start.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun View.tap() {
        performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun today() = CalendarUtil.dayOf(System.currentTimeMillis())

    @Test
    fun aGameCardOpensTheGameAndThenARedPacketToClaim() {
        val activity = start()
        val page = activity.openPage<TopGeniusGameFragment>()
        // The list comes under a hidden key that the page's style shares (README): a card as the page binds one
        val game = TopGeniusListData().apply { title = "Puzzle"; jumpUrl = "https://example.org/puzzle" }
        val card = TopGeniusGameView(activity).bind(game).setStartColor(TopGeniusGameViewData().themeColor)
        page.binding.container.addView(card)
        card.binding.start.tap()
        assertEquals("https://example.org/puzzle", shadowOf(activity).nextStartedActivity.dataString)
        (ShadowDialog.getLatestDialog() as RedPacketRewardDialog).binding.rewardBt.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(1, rewards.size)
    }

    /** The seconds online today, under their hidden key (the page's own ticks overwrite them, see README). */
    private fun online(seconds: Int) =
        PreferenceStore.getPreferences(context).putInt(StringDecoder.decode("") + today(), seconds)

    @Test
    fun onlineTimeRedPacketsOpenWhenReachedAndAreClaimedOnceADay() {
        online(900)
        val page = start().openPage<GameTimeFragment>()
        online(900); page.binding.hour1.tap()
        assertEquals(0, rewards.size) // one hour not reached
        online(900); page.binding.min5.tap()
        assertEquals(1, rewards.size)
        online(900); page.binding.min5.tap()
        assertEquals(1, rewards.size) // claimed today already
        online(900); page.binding.reward.tap()
        assertEquals(2, rewards.size) // "reward all": the 15-minute one was left
        val toasts = ShadowToast.shownToastCount()
        online(900); page.binding.reward.tap()
        assertEquals(2, rewards.size)
        assertEquals(toasts + 1, ShadowToast.shownToastCount()) // nothing left to claim
    }

    @Test
    fun theChestGivesARewardThenCoolsDownForFiveMinutes() {
        val page = start().openPage<CrashRedPacketFragment>()
        page.binding.chestIv.tap()
        val dialog = ShadowDialog.getLatestDialog() as CrashCountDownDialog
        dialog.binding.certain.tap()
        assertEquals(1, rewards.size)
        assertEquals("05:00", page.binding.time.text)
        page.binding.chestIv.tap()
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(1, rewards.size)
    }

    @Test
    fun theChestsCooldownGoesOnFromWhereItWasLeft() {
        PreferenceStore.getPreferences(context).putInt(StringDecoder.decode(""), 120)
        val page = start().openPage<CrashRedPacketFragment>()
        assertEquals("02:00", page.binding.time.text)
        val toasts = ShadowToast.shownToastCount()
        page.binding.chestIv.tap()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(0, rewards.size)
    }

    @Test
    fun aNewUserClaimsTheFloatingRedPacketAfterAVideo() {
        val page = start().openPage<FloatingRedPacketFragment>()
        ShadowLooper.idleMainLooper() // the app came to the foreground: the server says whether the user is new
        assertEquals(View.VISIBLE, page.binding.root.visibility)
        page.binding.redPackIv.tap()
        (ShadowDialog.getLatestDialog() as RedPacketRewardDialog).binding.rewardBt.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(1, rewards.size)
        assertEquals(View.GONE, page.binding.root.visibility)
    }

    @Test
    fun anOldUserHasNoFloatingRedPacket() {
        // the server's stand-in first saw this user two days ago
        context.getSharedPreferences("stand_in_server", 0).edit().putLong("firstSeen", System.currentTimeMillis() - 2 * 86_400_000L).commit()
        val page = start().openPage<FloatingRedPacketFragment>()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, page.binding.root.visibility)
    }

    @Test
    fun aWatchedVideoCountsOnceTowardsTheDailyTask() {
        val page = start().openPage<EveryDayWorkFragment>()
        page.binding.videoLayout.reward.tap()
        ShadowLooper.idleMainLooper()
        assertEquals("1", page.binding.videoLayout.title.text)
    }

    @Test
    fun theIdiomTasksRewardClosedEarlyIsNoVideo() {
        // the daily tasks' idiom style (its JSON as a page host would give it), five odd-character games played today
        val page = EveryDayWorkFragment().apply { arguments = bundleOf(StringDecoder.decode("") to """{"type":1}""") }
        start().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        IdiomGuessViewmodel().saveDifferentIdiomTime(context, 5)
        page.binding.day7Layout.reward.tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close).tap() // the reward dialog, closed
        assertEquals(0, EveryDayWorkViewModel().getVideoTime(context))
    }

    @Test
    fun theDailyRewardsWaitForTheirCountThenStopAtAHiddenColour() {
        val page = start().openPage<EveryDayWorkFragment>()
        val toasts = ShadowToast.shownToastCount()
        page.binding.day3Layout.reward.tap()
        page.binding.day7Layout.reward.tap()
        assertEquals(toasts + 2, ShadowToast.shownToastCount()) // not signed in for 3 and 7 days
        // five videos today, then signed in today (both under their hidden keys): the claims grey their button first
        PreferenceStore.getPreferences(context).putInt(StringDecoder.decode("") + today(), 5)
        assertThrows(StringIndexOutOfBoundsException::class.java) { page.binding.videoLayout.reward.performClick() }
        PreferenceStore.getPreferences(context).putLong(StringDecoder.decode(""), today())
        assertThrows(StringIndexOutOfBoundsException::class.java) { page.binding.day3Layout.reward.performClick() }
        ShadowLooper.idleMainLooper()
        assertEquals(0, rewards.size)
    }
}
