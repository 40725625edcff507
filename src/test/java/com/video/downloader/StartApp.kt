package com.video.downloader

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.liulishuo.okdownload.OkDownloadProvider
import org.robolectric.RuntimeEnvironment
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (README): starts the app the way Android does (the Application from the
 * manifest, then the launcher activity, or the share target with -Dlink=<url>), runs the main looper
 * for -Dseconds (default 12) and prints the visible texts of the screen. Runs only with -Dstart.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // Skipped rather than failed when -Dstart is not given, so an ordinary test run passes
        // over it.
        assumeTrue(System.getProperty("start") != null)
        val app = RuntimeEnvironment.getApplication()
        val link = System.getProperty("link", "")
        val intent = if (link.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        }.setPackage(app.packageName)
        println("app: " + app.javaClass.name)
        // Android starts the manifest's providers before the activity; Robolectric starts none.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // The activity the manifest matches to the intent is launched; the `!!` ends the run when
        // none takes it.
        var activity = launch(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name, intent)
        // A forwarding activity (the share target) hands on to the next one.
        shadowOf(activity).nextStartedActivity?.let { activity = launch(it.component!!.className, it) }
        val seconds = System.getProperty("seconds", "12").toLong()
        // The main looper runs in 100 ms steps, so the default 12 seconds is 120 steps and posts
        // due in that time run in order.
        repeat((seconds * 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        println("screen: " + activity.javaClass.name)
        printTexts(activity.window.decorView)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(name: String, intent: Intent): Activity {
        println("launch: $name")
        val cls = Class.forName(name) as Class<Activity>
        // The explicit class name sends the intent to exactly this activity; setup() takes it
        // through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent.setClassName(RuntimeEnvironment.getApplication().packageName, name)).setup().get()
    }

    private fun printTexts(view: View) {
        // Hidden views and everything under them are skipped, so only what is on screen prints.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
