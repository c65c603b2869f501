package com.torrerix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Starts the app as Android does (the manifest's launcher activity), lets a few seconds of app time run,
 * prints the texts on the screen and saves target/screen.png. `-Dpage=N` moves the pager to page N first. If the
 * app stops, it is started again once, as a user would.
 * Run: mvn -q test -Dtest=Start [-Dpage=N]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val activity = try {
            startApp()
        } catch (stop: RuntimeException) {
            // a page may stop the app on its first opening of the day (README, "Jobs that hidden names stop"): the user
            // starts it again
            println("The app stopped: $stop\nStarted again:")
            ShadowChoreographer.setPaused(false) // frames at once again, as the first start had them
            startApp()
        }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.name}:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }

    /** The launcher, then each activity that one hands over to, then the pager on page `-Dpage`; the last activity. */
    private fun startApp(): android.app.Activity {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        var next: android.content.Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        lateinit var activity: android.app.Activity
        while (next != null) {
            val controller = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next
            ).setup()
            activity = controller.get()
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
            if (next != null && activity.isFinishing) controller.pause().stop().destroy() // as Android ends it
        }
        System.getProperty("page")?.toIntOrNull()?.let { page ->
            // frames come as app time passes, so that an animation without end (the WeChat banner's) can't hold it
            ShadowChoreographer.setPaused(true)
            activity.findViewById<ViewPager2>(R.id.pager)?.setCurrentItem(page, false)
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        }
        return activity
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
