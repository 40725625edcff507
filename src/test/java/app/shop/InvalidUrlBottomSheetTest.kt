/*
 * Shows InvalidUrlBottomSheet twice in one activity. Try again only dismisses the sheet, while the
 * tutorial button dismisses it and calls onTutorial once.
 */
package app.shop

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.all.social.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class InvalidUrlBottomSheetTest {

    /**
     * Idling commits the show transaction, so the sheet's view exists.
     */
    private fun shown(activity: FragmentActivity): InvalidUrlBottomSheet {
        val sheet = InvalidUrlBottomSheet()
        sheet.show(activity.supportFragmentManager, "InvalidUrlBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun tryAgainOnlyClosesWhileTutorialAlsoOpensTheTutorial() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // A MaterialComponents theme is set before the activity is created, so the sheet's
        // Material views can inflate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.create().start().get()
        var tutorials = 0
        // onTutorial is set after show returns, before any button is pressed.
        val first = shown(activity).apply { onTutorial = { tutorials++ } }
        first.requireView().findViewById<TextView>(R.id.btnTryAgain)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tag lookup is null once the dismissal has committed.
        assertNull(activity.supportFragmentManager.findFragmentByTag("InvalidUrlBottomSheet"))
        assertEquals(0, tutorials)

        // A fresh sheet is shown, since the first one was removed.
        val second = shown(activity).apply { onTutorial = { tutorials++ } }
        second.requireView().findViewById<TextView>(R.id.btnTutorial)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("InvalidUrlBottomSheet"))
        assertEquals(1, tutorials)
    }
}
