/*
 * Drives the sound quiz (AudioActivity) and the screens it leads to under Robolectric, checking
 * rewards, dialogs, navigation and the release of its player. Each test builds its own quiz
 * through quizController, which waits until the quiz has a current sound. Helpers then read the
 * four option views, the right answer and the saved point total. Taps go through tap, which moves
 * the main looper's clock a second past the last guarded tap before clicking. Dialog buttons are
 * pressed on ShadowDialog's latest dialog, and the looper is idled afterwards so posted work and
 * rewards land before the assertions.
 */
package com.torrerix.page_step

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.torrerix.page_step.activity.AudioActivity
import com.torrerix.page_step.activity.PayoutsActivity
import com.torrerix.page_step.activity.TestActivity
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.dialog.AudioRewardDialog
import com.torrerix.page_step.dialog.AudioTipsDialog
import com.torrerix.page_step.fragment.StepFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ClickFilter
import unnamed.RewardViewModel
import unnamed.StringDecoder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StepActivitiesTest {

    /** The sound quiz with the intent that StepFragment's guess-song entry builds (StepFragment.kt:271-273). */
    private fun quizController(): ActivityController<AudioActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), AudioActivity::class.java)
            .putExtra(StringDecoder.decode(""), Gson().toJson(StepViewData()))
        val controller = Robolectric.buildActivity(AudioActivity::class.java, intent).setup()
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // round so posted results can run. Once position leaves -1 the remaining rounds do
        // nothing. If it never leaves -1, the controller is returned anyway and answer() would
        // index with -1 and throw.
        repeat(500) { if (controller.get().position == -1) { Thread.sleep(10); ShadowLooper.idleMainLooper() } }
        return controller
    }

    private fun quiz() = quizController().get()

    /**
     * The four option views in a fixed order; tests pick the right or a wrong one by comparing
     * their text with answer.
     */
    private fun items(quiz: AudioActivity) = with(quiz.binding) { listOf(item1, item2, item3, item4) }

    /**
     * The name of the sound being asked for: the entry at the quiz's current position in
     * audioList.
     */
    private fun answer(quiz: AudioActivity) = quiz.audioList[quiz.position].resName

    /**
     * Reads the stored point total through a new RewardViewModel with the quiz as context; tests
     * compare it before and after an action.
     */
    private fun total(quiz: AudioActivity) = RewardViewModel().getSavedTotalPoint(quiz)

    /** A tap a second after the last guarded one, so that the pages' fast-tap guard lets it through. */
    private fun tap(view: View) {
        // This call stamps the guard's last-tap time at the current clock. Idling one second then
        // moves the clock past the guard, so the click below counts as a new tap, and the final
        // idle runs whatever the click posted.
        ClickFilter.isFastClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Casts ShadowDialog's most recent dialog; a dialog of another type there fails with
     * ClassCastException.
     */
    private inline fun <reified T> dialog() = ShadowDialog.getLatestDialog() as T

    /**
     * Finds the option whose text equals the current answer; first throws NoSuchElementException
     * if none matches.
     */
    private fun tapRightAnswer(quiz: AudioActivity) = tap(items(quiz).first { it.text == answer(quiz) })

    @Test
    fun aRightAnswerEarnsARewardAndContinueAsksTheNextSound() {
        val quiz = quiz()
        // The four options together show exactly the set of names in audioList, in any order.
        assertEquals(quiz.audioList.map { it.resName }.toSet(), items(quiz).map { it.text.toString() }.toSet())
        val before = total(quiz)
        tapRightAnswer(quiz)
        assertTrue(total(quiz) > before)
        // Continue on the reward dialog moves position from 0 to 1 once the looper has run.
        dialog<AudioRewardDialog>().binding.continues.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, quiz.position)
        assertTrue(items(quiz).any { it.text == answer(quiz) })
    }

    @Test
    fun tipsAndNextEachPlayAnAdThenEarnARewardAndHighlightTheAnswerOrMoveOn() {
        val quiz = quiz()
        val before = total(quiz)
        // Tips opens the ad-backed tips dialog, and its reward button plays the ad; isTips and the
        // added points are only visible after the looper idles.
        tap(quiz.binding.tipsIv)
        dialog<AudioTipsDialog>().binding.reward.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(quiz.isTips)
        assertTrue(total(quiz) > before)

        // Next opens the same dialog class, but its reward moves on to the second sound.
        tap(quiz.binding.nextIv)
        dialog<AudioTipsDialog>().binding.reward.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, quiz.position)
    }

    @Test
    fun cashOutOpensThePayoutsScreenWhichStopsAtAHiddenColourAndBackReturnsOk() {
        val quiz = quiz()
        tap(quiz.binding.crashOut)
        val started = shadowOf(quiz).nextStartedActivity
        assertEquals(PayoutsActivity::class.java.name, started.component!!.className)
        // The payouts screen receives the quiz's own StepViewData JSON under the same key.
        assertEquals(Gson().toJson(StepViewData()), started.getStringExtra(StringDecoder.decode("")))
        // PayoutsActivity.kt:85 presses the first chip, whose colours are hidden (:257): README, "Jobs that hidden names stop"
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(PayoutsActivity::class.java, started).setup()
        }
        // Back ends the quiz with RESULT_OK and leaves it finishing.
        tap(quiz.binding.back)
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).resultCode)
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun aWrongAnswerEarnsNothingAndRestLeavesWithOkAndTheLastSoundHasNoNext() {
        val quiz = quiz()
        val before = total(quiz)
        // A wrong option leaves the saved total unchanged.
        tap(items(quiz).first { it.text != answer(quiz) })
        assertEquals(before, total(quiz))
        // Answers every sound right, starting from position 0. Each continue advances the quiz,
        // but the one on the last sound leaves position at the final index, as the next assertion
        // shows.
        repeat(quiz.audioList.size) {
            tapRightAnswer(quiz)
            dialog<AudioRewardDialog>().binding.continues.performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(quiz.audioList.size - 1, quiz.position)
        // A wrong answer on the last sound still opens AudioRewardDialog; its break button closes
        // the quiz with RESULT_OK.
        tap(items(quiz).first { it.text != answer(quiz) })
        dialog<AudioRewardDialog>().binding.breaks.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).resultCode)
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun aFailedAdGivesNeitherRewardNorTips() {
        val quiz = quiz()
        val before = total(quiz)
        tap(quiz.binding.tipsIv)
        dialog<AudioTipsDialog>().binding.reward.performClick()
        quiz.finish() // the user leaves while the ad loads: the ad fails
        ShadowLooper.idleMainLooper()
        // The failed ad shows a toast, isTips stays false and no points are added.
        assertNotNull(ShadowToast.getLatestToast())
        assertFalse(quiz.isTips)
        assertEquals(before, total(quiz))
    }

    @Test
    fun leavingTheQuizReleasesItsSoundPlayer() {
        // Threads alive before the quiz is built, so the quiz's playback thread can be picked out
        // by difference.
        val before = Thread.getAllStackTraces().keys
        val controller = quizController()
        // single fails unless exactly one new thread carries the playback name.
        val playback = (Thread.getAllStackTraces().keys - before).single { it.name == "ExoPlayer:Playback" }
        controller.destroy()
        // Destroying the activity is expected to end that thread; join waits at most five seconds
        // before isAlive is checked.
        playback.join(5000)
        assertFalse(playback.isAlive)
    }

    @Test
    fun testActivityHostsTheStepHome() {
        // nothing in the app starts it: only its manifest entry
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), TestActivity::class.java.name)
        // the step home's first opening of the day stops at the sign-in dialog's hidden colour (README)
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(TestActivity::class.java, intent).setup()
        }
        // A second build on the same day no longer stops at the sign-in dialog, so the host comes
        // up and its container holds a StepFragment.
        val host = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
        assertTrue(host.supportFragmentManager.findFragmentById(host.binding.container.id) is StepFragment)
    }
}
