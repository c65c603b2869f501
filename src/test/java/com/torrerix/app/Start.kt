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
 * prints the texts on the screen and saves target/screen.png. `-Dpage=N` moves the pager to page N first.
 * Run: mvn -q test -Dtest=Start [-Dpage=N]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // the launcher, then each activity that one hands over to
        var next: android.content.Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        lateinit var activity: android.app.Activity
        while (next != null) {
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next
            ).setup().get()
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        }
        System.getProperty("page")?.toIntOrNull()?.let { page ->
            // frames come as app time passes, so that an animation without end (the WeChat banner's) can't hold it
            ShadowChoreographer.setPaused(true)
            activity.findViewById<ViewPager2>(R.id.pager)?.setCurrentItem(page, false)
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.name}:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
