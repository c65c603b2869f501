package com.torrerix.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ju.lang.page.payment.dialog.TorreRixZeroPurchaseFirstDialog
import com.obraren.game.commongamenew.adapter.FragmentPageAdapter
import com.torrerix.baby.fragment.BabyToolsFragment
import com.torrerix.component.fragment.PlanFragment
import com.torrerix.page_step.fragment.CrashRedPacketFragment
import com.torrerix.page_step.fragment.EveryDayWorkFragment
import com.torrerix.page_step.fragment.FloatingRedPacketFragment
import com.torrerix.page_step.fragment.GameTimeFragment
import com.torrerix.page_step.fragment.IdiomSignInFragment
import com.torrerix.page_step.fragment.PuzzleFragment
import com.torrerix.page_step.fragment.SignInFragment
import com.torrerix.page_step.fragment.TopGeniusGameFragment

/** The app's start: a pager over the app's pages. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ViewPager2>(R.id.pager).adapter =
            FragmentPageAdapter(supportFragmentManager, lifecycle, pages())
    }

    /** The app's pages, in the pager's order. */
    private fun pages(): List<Fragment> = listOf(
        PlanFragment(), BabyToolsFragment(), TorreRixZeroPurchaseFirstDialog {},
        TopGeniusGameFragment(), GameTimeFragment(), CrashRedPacketFragment(), FloatingRedPacketFragment(), EveryDayWorkFragment(),
        // the idiom guess and the spot-differences pages stop on opening at hidden names (README), so they are in the
        // build but not here; the sign-in page stops on opening once signed in that day, so it comes last
        IdiomSignInFragment(), PuzzleFragment(), SignInFragment()
    )
}
