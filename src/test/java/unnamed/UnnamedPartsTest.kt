/*
 * Robolectric tests of three parts. A config holder hands its data to the listener it visits. An
 * operator merges one container into another with a combining function. UI helpers colour the
 * system bars and pad a view by the status bar's height.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.function.BinaryOperator

@RunWith(RobolectricTestRunner::class)
class UnnamedPartsTest {
    @Test
    fun configHolderVisitsItsListenerWithItsData() {
        val data = ConfigData()
        var received: ConfigData? = null
        val event: ListenerEvent<ConfigHolderListener> = ConfigHolder(data)
        event.visit(ConfigHolderListener { received = it.config })
        assertSame(data, received)
    }

    @Test
    fun mergeOperatorMergesTheSecondContainerIntoTheFirst() {
        val left = MergeContainer().apply { put("a", 1); put("b", 2) }
        val right = MergeContainer().apply { put("b", 3); put("c", 4) }
        // Key b is in both, so it becomes 2 + 3 = 5. Key c is copied over, and the first container
        // itself is returned.
        assertSame(left, MergeOperator(BinaryOperator<Int> { x, y -> x + y }).apply(left, right))
        assertEquals(mapOf("a" to 1, "b" to 5, "c" to 4), left)
    }

    @Test
    fun uiTimingsSetTheBarsAndPadBelowTheStatusBar() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val window = activity.window
        UiTimings.timedSetNavigationBar(activity, true, Color.RED, Color.BLUE)
        assertEquals(Color.RED, window.statusBarColor)
        assertEquals(Color.BLUE, window.navigationBarColor)
        assertTrue(WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars)
        val height = UiTimings.timedGetStatusBarHeight(activity.resources)
        assertTrue(height > 0)
        val view = View(activity)
        UiTimings.timedApplyViewInsets(activity, view)
        // The view's top padding must equal the status bar height just read.
        assertEquals(height, view.paddingTop)
    }
}
