/*
 * Checks that the open-original actions fall back to a web URL when the service's app is absent.
 * withBrowserOnly makes the package manager resolve https views only to a browser. Each test then
 * invokes the action and reads the URL of the activity that was started.
 */
package app.social

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenOriginalTest {

    private fun withBrowserOnly() {
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities on, starting an intent that nothing resolves fails. So an intent
        // aimed at the service's own app could not start, and only the registered browser can take
        // the view.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") }
        )
    }

    @Test
    fun facebookPostOpensInTheBrowserWithoutTheApp() {
        withBrowserOnly()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OpenVideoIntent(activity, "827630982073666", 1).invoke()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://www.facebook.com/watch?v=827630982073666", started.dataString)
        // A null package leaves the choice to the resolver, so the intent goes to the browser
        // rather than to a named app.
        assertNull(started.`package`)
    }

    @Test
    fun instagramReelOpensInTheBrowserWithoutTheApp() {
        withBrowserOnly()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SocialShareAction(activity, "reel", "Cabc123", 1).invoke()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://www.instagram.com/reel/Cabc123", started.dataString)
    }
}
