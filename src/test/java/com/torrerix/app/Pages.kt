package com.torrerix.app

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The start's MainActivity, made and shown. */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Runs the main looper over [seconds] of app time. */
fun idle(seconds: Long = 0) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

fun latestDialog() = ShadowDialog.getLatestDialog()

/** The index of the start's first page that is a [T]. */
inline fun <reified T : Fragment> MainActivity.pageIndex(): Int {
    val adapter = findViewById<ViewPager2>(R.id.pager).adapter as FragmentStateAdapter
    return (0 until adapter.itemCount).first { adapter.createFragment(it) is T }
}

/** Moves the start's pager straight to the first page that is a [T], or the [nth] page after it, and returns that page. */
inline fun <reified T : Fragment> MainActivity.openPage(nth: Int = 0): T {
    findViewById<ViewPager2>(R.id.pager).setCurrentItem(pageIndex<T>() + nth, false)
    ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS) // a frame, also when frames are paused
    return supportFragmentManager.fragments.filterIsInstance<T>().first()
}

/** Moves the start's pager over the [away] pages and back to the first [T], as a user who looks elsewhere comes back: on the
 *  way the pager removes that page, and it adds the same page again. */
inline fun <reified T : Fragment> MainActivity.comeBackTo(away: IntRange): T {
    away.forEach { findViewById<ViewPager2>(R.id.pager).setCurrentItem(it, false); ShadowLooper.idleMainLooper() }
    check(supportFragmentManager.fragments.none { it is T })
    return openPage()
}
