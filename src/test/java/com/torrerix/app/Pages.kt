package com.torrerix.app

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Moves the start's pager, as a user swipes, to the first page that is a [T], and returns that page. */
inline fun <reified T : Fragment> MainActivity.openPage(): T {
    val pager = findViewById<ViewPager2>(R.id.pager)
    for (index in 0 until pager.adapter!!.itemCount) {
        pager.setCurrentItem(index, false)
        ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS) // a frame, also when frames are paused
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.let { return it }
    }
    error("no ${T::class.java.simpleName} page")
}
