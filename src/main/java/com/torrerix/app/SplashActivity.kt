/*
 * Fills the splash host's hooks with this app's layout root and three ad position names; once the
 * splashes end, it opens MainActivity and finishes itself.
 */
package com.torrerix.app

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.ju.lang.page.payment.BaseActivity
import com.ju.lang.page.payment.data.TorreRixPaymentAd

/** The app's launcher: the splash ads of com.ju's splash host, then the start's MainActivity. */
class SplashActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_splash, null)
        // ViewBinding's only method is getRoot, so this lambda is a binding that returns the
        // inflated root.
        return ViewBinding { root }
    }

    override fun createAd() = TorreRixPaymentAd(FIRST_SPLASH, SECOND_SPLASH, EXIT_SPLASH)

    override fun initData() {}

    override fun onPreViewReady() {}

    override fun onSplashFinished() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private companion object {
        const val FIRST_SPLASH = "splash_first"
        const val SECOND_SPLASH = "splash_second"
        const val EXIT_SPLASH = "splash_exit"
    }
}
