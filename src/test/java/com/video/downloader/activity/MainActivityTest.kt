/*
 * Follows MainActivity's launch path through the fragment in its container. With no stored
 * language, the splash counts as a first open and leads to language selection; with one stored, it
 * leads to home. The main looper is advanced by virtual time, so the splash delays pass without
 * real waiting.
 */
package com.video.downloader.activity

import android.os.Looper
import androidx.fragment.app.Fragment
import app.home.HomeFragment
import app.home.SelectLanguageFragment
import app.home.SplashFragment
import com.all.social.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun firstOpenGoesFromTheLoadingScreenToTheLanguages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val loading = activity.shown() as SplashFragment
        assertTrue(loading.isFirstOpen())

        // The first open is given 11 seconds of looper time, while the later open below gets only
        // 6. These are the spans each path is waited on in these tests.
        idle(11)
        assertTrue(activity.shown() is SelectLanguageFragment)
    }

    @Test
    fun laterOpenGoesFromTheSplashToHome() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.getPreferences(app).edit().putString("pref_language_code", "en").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(false, (activity.shown() as SplashFragment).isFirstOpen())

        idle(6)
        assertTrue(activity.shown() is HomeFragment)
        // Home observes app-wide LiveData: it goes with its screen, as on a device.
        controller.pause().stop().destroy()
    }
}
