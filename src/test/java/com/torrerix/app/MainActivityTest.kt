/*
 * Checks that a started MainActivity shows its pager with an adapter already set.
 */
package com.torrerix.app

import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsThePager() {
        // setup runs create, start, resume and visible, so the view is attached before isShown is
        // read.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        assertTrue(pager.isShown)
        assertNotNull(pager.adapter)
    }
}
