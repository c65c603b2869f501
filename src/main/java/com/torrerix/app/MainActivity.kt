package com.torrerix.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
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
import com.torrerix.page_step.fragment.MineFragment
import com.torrerix.page_step.fragment.PuzzleFragment
import com.torrerix.page_step.fragment.SignInFragment
import com.torrerix.page_step.fragment.StepFragment
import com.torrerix.page_step.fragment.StepViewFragment
import com.torrerix.page_step.fragment.TabPayoutsFragment
import com.torrerix.page_step.fragment.TopGeniusGameFragment
import com.torrerix.page_step.fragment.WxAnimatorFragment
import unnamed.StringDecoder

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
        PlanFragment(), TorreRixZeroPurchaseFirstDialog {},
        TabPayoutsFragment(), MineFragment(), StepViewFragment(), WxAnimatorFragment(),
        TopGeniusGameFragment(), GameTimeFragment(), CrashRedPacketFragment(), FloatingRedPacketFragment(), EveryDayWorkFragment(),
        IdiomSignInFragment(), PuzzleFragment(),
        // these stop on opening at hidden names (README), so they come last: the baby tools once a child is saved,
        // the step home (in each of its styles, its JSON under the key it reads) on its first opening each day, the
        // sign-in page once signed in that day; the idiom guess and the spot-differences pages stop on opening every
        // time, so they are in the build but not here
        BabyToolsFragment(),
        *(1..3).map { StepFragment().apply { arguments = bundleOf(StringDecoder.decode("") to "{\"isMan\":$it}") } }.toTypedArray(),
        SignInFragment()
    )
}
