/*
 * Runs a full-screen splash-ad sequence before subclass content. A first splash ad is shown if it
 * fills, and a second splash ad follows or replaces it. When the sequence ends, the containers are
 * cleared, the placeholder is shown and an exit ad is loaded. Control passes through ad callbacks
 * and one shared timer job, and the splashShown and placementDone flags make display and finishing
 * run at most once. Subclasses supply the binding, the ad set and the hooks, and process-wide
 * flags in TorreRixPaymentDataManager decide whether a launch proceeds.
 */
package com.ju.lang.page.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.ju.lang.page.payment.data.TorreRixPaymentAd
import com.ju.lang.page.payment.data.TorreRixPaymentDataManager
import com.ju.lang.page.payment.view.TorreRixPaymentLoadingProgressView
import com.ju.lang.page.payment.viewmodel.TorreRixPaymentViewModel
import com.ju.lang.payment.R
import com.relax.game.business.ad.BusinessHighAdLoader
import com.relax.game.business.config.CommonConfig
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AD
import unnamed.AdEcpmListener
import unnamed.SplashShowCallback
import unnamed.StepScheduler
import unnamed.StringDecoder
import unnamed.WindowHelper

abstract class BaseActivity<T : ViewBinding> : Activity(), StepScheduler {

    lateinit var viewBinding: T
    private lateinit var bannerContainer: FrameLayout
    private var loadingView: TorreRixPaymentLoadingProgressView? = null // 加载视图
    private lateinit var firstSplashContainer: FrameLayout // 第一个 开屏广告Frame
    private lateinit var secondSplashContainer: FrameLayout // 第二个 开屏广告Frame
    private lateinit var fallbackContainer: FrameLayout
    private lateinit var placeholderContainer: FrameLayout
    private lateinit var ad: TorreRixPaymentAd // 广告对象

    private var splashShown = false // 第二个广告是否显示?
    private var placementDone = false // 开屏流程是否结束?
    private var exitAdLoaded = false // 退出广告是否加载完?
    /**
     * Single timeout job shared by both splash loads; each load cancels the previous job before
     * starting its own, and onDestroy cancels whatever is pending.
     */
    private var preloadJob: Job? = null
    private val viewModel = TorreRixPaymentViewModel(null)
    /**
     * Stays true when preViewInit finishes the activity early, so onDestroy then skips releasing
     * ads and resetting the shared flags.
     */
    private var closedAtOnce = true

    /**
     * 初始化
     */
    private fun preViewInit() {
        // When an extra is absent, the value falls back to 3 for the countdown and 1 for the
        // source type.
        TorreRixPaymentDataManager.COUNT_DOWN_TIME = intent.getIntExtra(StringDecoder.decode(""), 3)
        TorreRixPaymentDataManager.FROM_TYPE = intent.getIntExtra(StringDecoder.decode(""), 1)

        // A launch proceeds only while DESTROY is true; clearing it below sends any other instance
        // started meanwhile down this early-finish path until onDestroy sets it back.
        if (!TorreRixPaymentDataManager.DESTROY) {
            finish()
            TorreRixPaymentDataManager.DESTROY = false
            return
        }

        this.ad = createAd()
        this.closedAtOnce = false
        TorreRixPaymentDataManager.DESTROY = false
        TorreRixPaymentDataManager.SPRINT_START_TIME = 0L


        initData()

        WindowHelper.setFullScreen(window)
        hideNavBar()

        CommonConfig.advertShield = false

        BusinessHighAdLoader.runAfterInit {
            loadFirstSplash()
        }

        onPreViewReady()
        // Because runWhenReady here ignores its callback, the runNextStep and runFinalStep lambdas
        // are not reached through this class unless a subclass overrides it.
        runStep {
            runWhenReady {
                runNextStep {
                    runFinalStep { }
                }
            }
        }
    }

    // 加载第一个广告
    fun loadFirstSplash() {
        // A non-null eCPM counts as a fill and shows the first ad, while null goes straight to the
        // second ad with the first containers cleared. For example, no fill at 2 s cancels the 5 s
        // timer and calls loadSecondSplash(true).
        AD.load(ad.firstSplash, this, firstSplashContainer, object : AdEcpmListener {
            override fun onAdEcpm(ecpm: Int?) {
                preloadJob?.cancel()
                if (ecpm != null) {
                    showFirstSplash()
                } else {
                    loadSecondSplash(true)
                }
            }
        })

        // If no callback arrives within 5 s, the second ad is loaded as a replacement.
        preloadJob = GlobalScope.launch(Dispatchers.Main) {
            delay(5000L)
            loadSecondSplash(true)
        }
    }

    // 预加载第二个广告
    fun loadSecondSplash(clearFirstSplash: Boolean) {
        preloadJob?.cancel()
        // True when the second ad replaces the first; false when it is only preloaded while the
        // first ad is on screen, and in that case its load callback shows nothing.
        if (clearFirstSplash) {
            loadingView?.post { loadingView?.onSecondSplashLoad() }
            firstSplashContainer.removeAllViews()
            fallbackContainer.removeAllViews()
            firstSplashContainer.visibility = View.GONE
            fallbackContainer.visibility = View.GONE
        }
        AD.load(ad.secondSplash, this, secondSplashContainer, object : AdEcpmListener {
            override fun onAdEcpm(ecpm: Int?) {
                preloadJob?.cancel()
                if (clearFirstSplash) {
                    displaySecondSplash(ecpm)
                }
            }
        })

        // After 10 s without a callback, displaySecondSplash(null) ends the sequence; this timer
        // is started in preload mode too.
        preloadJob = GlobalScope.launch(Dispatchers.Main) {
            delay(10000L)
            displaySecondSplash(null)
        }
    }

    // 展示第一个广告
    open fun showFirstSplash() {
        firstSplashContainer.post {
            loadingView?.onFirstSplashShow()
            AD.show(this@BaseActivity,
                firstSplashContainer,
                fallbackContainer,
                ad.firstSplash,
                object : SplashShowCallback() {
                    // Closing the first ad reloads the second ad in replacement mode, which clears
                    // the first containers.
                    override fun onAdClosed() {
                        loadSecondSplash(true)
                    }

                    override fun onAdShown(ecpm: Int?) {
                        loadSecondSplash(false)
                    }
                })
        }
    }

    // 展示第二个广告
    fun displaySecondSplash(ecpm: Int?) {
        // Whichever of the load callback and the timer arrives first wins; later calls return
        // here.
        if (splashShown) return
        splashShown = true
        secondSplashContainer.post {
            loadingView?.onSecondSplashShow()
            secondSplashContainer.visibility = View.VISIBLE
            // A null eCPM means there is nothing to show, so the sequence ends at once.
            if (ecpm != null) {
                AD.show(this@BaseActivity,
                    secondSplashContainer,
                    fallbackContainer,
                    ad.secondSplash,
                    object : SplashShowCallback() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            finishSplash()
                        }
                    })
            } else {
                finishSplash()
            }
        }
    }

    // 加载退出广告
    fun loadExitSplash() {
        // Frees both splash ads before loading the exit ad into the first container; exitAdLoaded
        // records whether it filled.
        AD.release(ad.firstSplash)
        AD.release(ad.secondSplash)
        val exitSplash = ad.exitSplash
        AD.load(exitSplash, this, firstSplashContainer, object : AdEcpmListener {
            override fun onAdEcpm(ecpm: Int?) {
                exitAdLoaded = (ecpm != null)
            }
        })
    }

    // 结束开屏 清理广告视图
    fun finishSplash() {
        // Finishing runs once even if both the close callback and the timeout reach here.
        if (placementDone) return
        placementDone = true
        // UI cleanup is queued on the view, while the exit ad load starts right away.
        secondSplashContainer.post {
            secondSplashContainer.removeAllViews()
            secondSplashContainer.visibility = View.GONE
            fallbackContainer.removeAllViews()
            fallbackContainer.visibility = View.GONE
            bannerContainer.visibility = View.GONE
            placeholderContainer.visibility = View.VISIBLE

            onSplashFinished()
        }
        loadExitSplash()
    }

    fun hideNavBar() {
        try {
            // Failures to hide the navigation bar are printed and ignored, so startup continues.
            BarUtils.setNavBarVisibility(this, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun initData()
    abstract fun onPreViewReady()
    abstract fun onSplashFinished()
    abstract fun createAd(): TorreRixPaymentAd
    abstract fun createBinding(): T

    // 空实现：不执行回调
    override fun runWhenReady(callback: () -> Unit) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = createBinding()
        setContentView(viewBinding.root)
        // Containers must be bound before preViewInit, because the ad flow reads these lateinit
        // fields and would throw if they were unassigned.
        bannerContainer = findViewById(R.id.banner_container)
        firstSplashContainer = findViewById(R.id.first_splash_container)
        secondSplashContainer = findViewById(R.id.second_splash_container)
        fallbackContainer = findViewById(R.id.fallback_container)
        placeholderContainer = findViewById(R.id.placeholder_container)
        loadingView = findViewById(R.id.loading_view)
        preViewInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        preloadJob?.cancel()
        // Only an instance that passed the DESTROY check releases every ad and re-arms the shared
        // flags for the next launch.
        if (!closedAtOnce) {
            AD.releaseAll()
            TorreRixPaymentDataManager.FIRST_START = true
            TorreRixPaymentDataManager.DESTROY = true
        }
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Forwards the new intent to Sensors Data push tracking.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }
}
