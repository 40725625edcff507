/*
 * Runs the main activity through its first-open tutorial: the tutorial fragment must fill the
 * container with a five-page pager, and its skip button must replace it with the home fragment.
 */
package app.home

import android.os.Looper
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialFragmentTest {

    @Test
    fun fivePagesThenSkipGoesHome() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.showTutorial(isFirstOpen = true)
        // Fragment transactions commit through the main looper, so the container is read only
        // after the looper has run its pending messages.
        shadowOf(Looper.getMainLooper()).idle()
        val tutorial = activity.supportFragmentManager.findFragmentById(R.id.container) as TutorialFragment
        assertEquals(5, tutorial.binding.pager.adapter!!.itemCount)

        tutorial.binding.skipButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        // Home observes app-wide LiveData: it goes with its screen, as on a device.
        controller.pause().stop().destroy()
    }
}
