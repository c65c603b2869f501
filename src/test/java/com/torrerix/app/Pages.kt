package com.torrerix.app

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Moves the start's pager straight to the first page that is a [T], and returns that page. */
inline fun <reified T : Fragment> MainActivity.openPage(): T {
    val pager = findViewById<ViewPager2>(R.id.pager)
    val adapter = pager.adapter as FragmentStateAdapter
    pager.setCurrentItem((0 until adapter.itemCount).first { adapter.createFragment(it) is T }, false)
    ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS) // a frame, also when frames are paused
    return supportFragmentManager.fragments.filterIsInstance<T>().first()
}
