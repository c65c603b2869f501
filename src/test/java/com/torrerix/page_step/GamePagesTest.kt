/*
 * Tests the mini-game pages: idiom sign-in, sign-in, puzzle, spot-the-odd-character and idiom
 * guess. They use the shared helpers startMain, openPage, idle, latestDialog and comeBackTo.
 * Dialog flows are chained through tapInDialog, which clicks a view in whatever dialog is on top,
 * so the taps must follow the order the dialogs appear in. Rewards are checked by whether the
 * RewardEventBus value changes identity. Some tests assert the exception a page throws instead of
 * a result.
 */
package com.torrerix.page_step

import android.view.View
import android.widget.TextView
import com.torrerix.app.comeBackTo
import com.torrerix.app.idle
import com.torrerix.app.latestDialog
import com.torrerix.app.openPage
import com.torrerix.app.startMain
import com.torrerix.page_step.dialog.BaseRedPacketDialog
import com.torrerix.page_step.dialog.BaseScrollTurnDialog
import com.torrerix.page_step.dialog.BaseYesNoDialog
import com.torrerix.page_step.dialog.RedPacketRewardDialog
import com.torrerix.page_step.fragment.IdiomGuessFragment
import com.torrerix.page_step.fragment.IdiomSignInFragment
import com.torrerix.page_step.fragment.PuzzleFragment
import com.torrerix.page_step.fragment.SignInFragment
import com.torrerix.page_step.fragment.SpotDifferencesFragment
import com.torrerix.page_step.viewmodel.IdiomGuessViewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class GamePagesTest {
    /**
     * The view is looked up in the latest dialog, so this throws if the current top dialog has no
     * view with that id.
     */
    private fun tapInDialog(id: Int) {
        latestDialog().findViewById<View>(id).performClick()
        idle(1)
    }

    /** The puzzle's tiles; each shows the number of the piece on it. */
    private fun tiles(page: PuzzleFragment) = (0 until 9).map { page.binding.puzzleView.getChildAt(it) as TextView }

    /**
     * Each place is filled in turn with the tile that shows its number, by tapping the two tiles
     * to swap them. For example, if place 0 shows "3" and "1" is on tile 4, tapping 0 and then 4
     * puts "1" first. Tiles are read again on each pass because every swap changes them.
     */
    private fun solve(page: PuzzleFragment) {
        for (place in 0 until 9) {
            val tile = tiles(page).indexOfFirst { it.text == "${place + 1}" }
            if (tile != place) {
                tiles(page)[place].performClick()
                tiles(page)[tile].performClick()
            }
        }
        idle()
    }

    /** The spot-differences page with character pairs given, as its own pairs are hidden (README). */
    private fun spotDifferences(): SpotDifferencesFragment {
        val page = SpotDifferencesFragment()
        // Each pair's first text starts with "odd" and its second with "same", so oddOne can find
        // the differing cell by its prefix.
        page.confusingCharacters.indices.forEach { page.confusingCharacters[it] = Pair("odd$it", "same$it") }
        // commitNow attaches the page at once, so its binding and grid exist when this returns.
        startMain().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        return page
    }

    private fun grid(page: SpotDifferencesFragment) = (0 until page.binding.recycler.adapter!!.itemCount).map {
        // Every cell needs a bound view holder, or the !! throws.
        page.binding.recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.text)
    }

    /**
     * single throws unless exactly one cell shows the odd text.
     */
    private fun oddOne(page: SpotDifferencesFragment) = grid(page).single { it.text.startsWith("odd") }

    @Test
    fun idiomSignInWatchesAVideoAndMarksTheDays() {
        val main = startMain()
        val page = main.openPage<IdiomSignInFragment>()
        page.binding.signIn.performClick()
        idle()
        assertTrue(latestDialog() is BaseYesNoDialog)
        // Yes on the yes/no dialog leads to the scroll-turn dialog, which offers the reward after
        // some idle time.
        tapInDialog(R.id.yes)
        assertTrue(latestDialog() is BaseScrollTurnDialog)
        idle(3)
        tapInDialog(R.id.reward)
        // the day count and the day of the sign-in share one hidden key, so one sign-in reads as seven (README)
        assertEquals("7", page.binding.signInDay.text.toString())
        listOf(page.binding.day1, page.binding.day4, page.binding.day7).forEach {
            // Days 1, 4 and 7 show the signed mark and hide the red packet.
            assertEquals(View.VISIBLE, it.signBg.visibility)
            assertEquals(View.INVISIBLE, it.redPackIv.visibility)
        }
        // back on the page after others, the reward is not shown nor credited again
        val dialog = latestDialog()
        val total = RewardViewModel().getSavedTotalPoint(main)
        // Coming back through pages 0 to 3 gives the same fragment instance, not a new one.
        assertSame(page, main.comeBackTo<IdiomSignInFragment>(0..3))
        idle(1)
        assertSame(dialog, latestDialog())
        // The zero delta makes this an exact float check: no points were added on the way back.
        assertEquals(total, RewardViewModel().getSavedTotalPoint(main), 0f)
    }

    @Test
    fun signInSavesTheDayThenStopsAtAHiddenColour() {
        val page = startMain().openPage<SignInFragment>()
        val reward = RewardEventBus.rewardEvent().value
        // The first tap throws, and the next lines show what it saved before that.
        assertThrows(StringIndexOutOfBoundsException::class.java) { page.binding.signIn.performClick() }
        idle(1)
        // No reward event was posted.
        assertSame(reward, RewardEventBus.rewardEvent().value)
        // the sign-in was kept: a second tap the same day is refused
        val toasts = ShadowToast.shownToastCount()
        page.binding.signIn.performClick()
        // Exactly one toast is added, which is the refusal of a second sign-in on the same day.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun solvedPuzzleGivesARewardAfterTheVideo() {
        val page = startMain().openPage<PuzzleFragment>()
        val before = tiles(page).map { it.text.toString() }
        // A new puzzle never starts already solved.
        assertNotEquals((1..9).map { "$it" }, before)
        solve(page)
        assertTrue(latestDialog() is RedPacketRewardDialog)
        val reward = RewardEventBus.rewardEvent().value
        tapInDialog(R.id.reward_bt)
        assertNotNull(RewardEventBus.rewardEvent().value)
        // The reward button posts a new event object, not the old one again.
        assertNotSame(reward, RewardEventBus.rewardEvent().value)
        assertNotEquals((1..9).map { "$it" }, tiles(page).map { it.text.toString() }) // a new puzzle
    }

    @Test
    fun spotTheOddCharacterFrom3x3To6x6() {
        val page = spotDifferences()
        for (side in 3..6) {
            // Each right tap grows the grid by one side: 9, 16, 25, then 36 cells.
            assertEquals(side * side, grid(page).size)
            (oddOne(page).parent as View).performClick()
            idle(1)
        }
        idle(3) // "right" slides in and out
        // After the 6x6 round, the game returns to 3x3 and saves the completed run as 1.
        assertEquals(9, grid(page).size)
        assertEquals(1, IdiomGuessViewmodel().getDifferentIdiomTime(page.requireContext()))
        assertTrue(latestDialog() is BaseRedPacketDialog)
        tapInDialog(R.id.openUrl)
        tapInDialog(R.id.yes)
        // The red packet's openUrl and then yes lead to the scroll-turn dialog.
        assertTrue(latestDialog() is BaseScrollTurnDialog)
    }

    @Test
    fun leavingSpotTheOddCharacterKeepsTheWindowsOtherWork() {
        val page = spotDifferences()
        var ran = false
        // A task posted to the window's decor view before the page leaves.
        page.requireActivity().window.decorView.postDelayed({ ran = true }, 500)
        page.parentFragmentManager.beginTransaction().remove(page).commitNow() // its "right" card leaves the window
        idle(1)
        // Removing the page does not drop other work queued on the window.
        assertTrue(ran)
    }

    @Test
    fun wrongAnswersAndSecondClaimsGetNoReward() {
        // spot differences: a wrong tap goes back to 3x3, with the same pair
        val spot = spotDifferences()
        (oddOne(spot).parent as View).performClick()
        idle(1)
        // After one right tap, the text of the current odd cell is kept for comparison.
        val odd = oddOne(spot).text
        (grid(spot).first { it.text != odd }.parent as View).performClick()
        idle(4)
        assertEquals(9, grid(spot).size)
        // A wrong tap returns the grid to 9 cells with the same odd text.
        assertEquals(odd, oddOne(spot).text)

        // the puzzle: closing its red packet starts a new puzzle, with no reward
        val puzzle = startMain().openPage<PuzzleFragment>()
        solve(puzzle)
        val reward = RewardEventBus.rewardEvent().value
        tapInDialog(R.id.close)
        // Closing the packet leaves the reward bus value as it was.
        assertSame(reward, RewardEventBus.rewardEvent().value)
        assertNotEquals((1..9).map { "$it" }, tiles(puzzle).map { it.text.toString() })

        // the idiom sign-in, signed today: a second tap shows a toast and no video
        val signIn = startMain().openPage<IdiomSignInFragment>()
        // Marks today as signed, so the next tap is a repeat.
        IdiomGuessViewmodel().saveFunLastSignInDay(signIn.requireContext())
        val shown = latestDialog()
        signIn.binding.signIn.performClick()
        idle()
        // No new dialog appears, so no video starts.
        assertSame(shown, latestDialog())
        assertNotNull(ShadowToast.getLatestToast())

        // the idiom guess game: its idiom list is an asset under a hidden name (README)
        assertThrows(FileNotFoundException::class.java) {
            startMain().supportFragmentManager.beginTransaction().add(android.R.id.content, IdiomGuessFragment()).commitNow()
        }
    }
}
