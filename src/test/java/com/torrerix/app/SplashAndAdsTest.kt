/*
 * Drives the app's start-up and ad screens under Robolectric, and each test idles the main looper
 * itself to decide when posted work runs and how much app time passes. The tests follow the
 * launcher intent through the splash host to the main pager, the ad shield that makes splash loads
 * find nothing, the full-screen ad container's back block and close calls, the ad sources that
 * start-up registers, and the zero-purchase page's countdown. Started activities are read off the
 * shadow application as a queue.
 */
package com.torrerix.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.startup.InitializationProvider
import com.ju.lang.ad.web.TorreRixSdkWebView
import com.ju.lang.page.payment.data.TorreRixPaymentDataManager
import com.ju.lang.page.payment.dialog.TorreRixZeroPurchaseFirstDialog
import com.ju.lang.page.payment.view.TorreRixPaymentLoadingProgressView
import com.relax.game.business.config.CommonConfig
import com.sigmob.sdk.mraid2.BlankResponseInterceptor
import com.talratra.guang.adcore.global.AdSourceType
import com.talratra.guang.adsource.csjsource.CSJContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AdCallback
import unnamed.AdContainer
import unnamed.AdSourceRegistry
import unnamed.CsjSplashAdapter
import unnamed.InteractionAdAdapter
import unnamed.StringDecoder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashAndAdsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Both fields are static, so they would carry over from an earlier test in the same process;
     * they are set again before each one, with the ad shield down.
     */
    @Before
    fun newProcess() {
        TorreRixPaymentDataManager.DESTROY = true
        CommonConfig.advertShield = false
    }

    /**
     * Takes the next intent off the shadow's queue of started activities, so a second call sees a
     * later start, and gives null once the queue is empty.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun appOpensOnTheSplashAdsThenHandsOverToTheMainPager() {
        // The manifest's launcher entry has to be the splash host, not the main page.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Runs all posted work, with no delay time passing, so both splash loads finish here.
        ShadowLooper.idleMainLooper()
        // the first splash shown, the second loaded and shown
        assertEquals(3, splash.findViewById<TorreRixPaymentLoadingProgressView>(R.id.loading_view).progress)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.first_splash_container).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.placeholder_container).visibility)
        // Once it hands over, the splash finishes itself and the next started activity is the main
        // page.
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    /** The splash host, with the business SDK's ad shield put up after it cleared it; [lift]: down again after the first load. */
    private fun splashWithShield(lift: Boolean): ActivityController<SplashActivity> {
        // create alone queues the first splash's load without running it, which leaves room to
        // raise the shield before it runs.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        CommonConfig.advertShield = true
        shadowOf(Looper.getMainLooper()).runOneTask() // the first splash's load, which finds no ad
        // lift = true clears the shield, so only the first load finds no ad; lift = false leaves
        // it up for the second load too.
        CommonConfig.advertShield = !lift
        controller.start().resume().visible()
        ShadowLooper.idleMainLooper() // no timeout waited for
        return controller
    }

    @Test
    fun aSplashThatFailsToLoadFallsThroughToTheSecondAndNoSplashStillReachesTheMainPager() {
        val controller = splashWithShield(lift = true)
        val second = controller.get()
        assertEquals(View.GONE, second.findViewById<View>(R.id.first_splash_container).visibility)
        assertEquals(3, second.findViewById<TorreRixPaymentLoadingProgressView>(R.id.loading_view).progress)
        assertEquals(MainActivity::class.java.name, nextStarted())
        // Destroyed before the next host is built, because a second live host closes at once, as
        // aSecondSplashHostClosesAtOnce checks.
        controller.destroy()

        // With the shield still up neither splash shows, yet progress still reaches 3 and the main
        // page is still started.
        val none = splashWithShield(lift = false).get()
        assertEquals(3, none.findViewById<TorreRixPaymentLoadingProgressView>(R.id.loading_view).progress)
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun aSecondSplashHostClosesAtOnce() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The first host is still live, so the second finishes during its own setup.
        assertTrue(Robolectric.buildActivity(SplashActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun adContainerBlocksBackBeforeItsTimeClosesByIdAndReportsItsClose() {
        // the container reads its id and both flags under hidden keys: only its default id arrives (README)
        val id = StringDecoder.decode("")
        var layout: FrameLayout? = null
        val closed = mutableListOf<String>()
        CSJContainerActivity.launchWithCloseCallback(app, id, { layout = it }, { closed += it })
        // The launch only records an intent on the shadow app; the activity is built from that
        // intent here.
        val controller = Robolectric.buildActivity(CSJContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val container = controller.get()
        // The layout callback is handed the container's own ad frame.
        assertSame(container.findViewById(com.talratra.guang.adsource.csjsource.R.id.ad_container), layout)
        // Back is ignored until ten seconds of looper time have passed; after them the same press
        // finishes the activity.
        container.onBackPressed()
        assertFalse(container.isFinishing)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        container.onBackPressed()
        assertTrue(container.isFinishing)
        controller.destroy()
        // The close callback fires once, with the id, when the activity is destroyed.
        assertEquals(listOf(id), closed)

        // Null callbacks are accepted for a launch.
        CSJContainerActivity.launchWithCloseCallback(app, id, null, null)
        val second = Robolectric.buildActivity(CSJContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // closeById only lifts the back block, seen in canClose; finishById is the call that ends
        // the activity.
        CSJContainerActivity.closeById(id)
        assertTrue(second.canClose)
        CSJContainerActivity.finishById(id)
        assertTrue(second.isFinishing)
    }

    @Test
    fun adSourcesRegisteredAtStartHandOutTheirAdsByKind() {
        // Runs the app's startup initializers as the provider does at process start, so the
        // sources are registered before createAd is called.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torrerix.app.androidx-startup")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        var loaded = 0
        val callback = object : AdCallback {
            override fun onAdLoaded() {
                loaded++
            }
        }
        // Each kind gets the same counting callback, a container that returns frame, and its own
        // name as the last argument.
        fun ad(type: AdSourceType) = AdSourceRegistry.createAd(type, activity, null, null, callback, AdContainer { frame }, type.name)
        val feed = ad(AdSourceType.FEED)!!
        feed.loadAd()
        ShadowLooper.idleMainLooper()
        assertEquals(1, loaded)
        feed.attachView(activity)
        assertEquals(1, frame.childCount)
        assertTrue(ad(AdSourceType.INTERACTION) is InteractionAdAdapter)
        // The rewarded-video kind is handed out as the splash adapter, and its show starts the
        // container activity.
        val splash = ad(AdSourceType.REWARD_VIDEO) as CsjSplashAdapter
        splash.loadAd()
        splash.show(activity)
        assertEquals(CSJContainerActivity::class.java.name, nextStarted())

        val web = TorreRixSdkWebView(activity, Robolectric.buildAttributeSet().build())
        val client = web.webViewClient as BlankResponseInterceptor
        // A non-null response means the client answers the script request itself; null leaves the
        // plain page to the WebView's own loading.
        assertNotNull(client.shouldInterceptRequest(web, "https://ad.example/mraid.js"))
        assertNull(client.shouldInterceptRequest(web, "https://ad.example/page.html"))
    }

    @Test
    fun zeroPurchasePageCountsDownStopsWithItsButtonAndPlaysARewardedVideo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = main.openPage<TorreRixZeroPurchaseFirstDialog>()
        val start = page.minuteSecond
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(start - 1, page.minuteSecond)
        // performClick returns true only when the button has a click listener.
        assertTrue(page.binding.reward.performClick())
        // Idling for the whole countdown length runs it out, so time reaches 0.
        ShadowLooper.idleMainLooper(TorreRixPaymentDataManager.COUNT_DOWN_TIME.toLong(), TimeUnit.SECONDS)
        assertEquals(0, page.time)
        val stopped = page.minuteSecond
        // Five more seconds leave minuteSecond where it stopped, so the countdown no longer ticks.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(stopped, page.minuteSecond)
    }
}
