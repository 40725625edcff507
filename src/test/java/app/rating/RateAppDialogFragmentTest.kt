/*
 * Shows RateAppDialogFragment in plain activities and presses its buttons. The neutral button
 * finishes the activity and leaves has_rated false. The positive button starts a market VIEW
 * intent for the app's package and sets has_rated.
 */
package app.rating

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import config.AdsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateAppDialogFragmentTest {

    private fun shown(activity: FragmentActivity): AlertDialog {
        val rate = RateAppDialogFragment(null)
        rate.show(activity.supportFragmentManager, "FragmentRating")
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets the show transaction commit, so the dialog exists.
        return rate.dialog as AlertDialog
    }

    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The AppCompat theme is set before setup, while the activity has not yet been created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return controller.setup().get()
    }

    @Test
    fun rateWithoutInAppReviewOpensTheStorePageAndLaterAsksAgain() {
        val later = activity()
        shown(later).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(later.isFinishing)
        // Checked before the rating below sets the flag in the same preferences.
        assertFalse(AdsConfig.preferences.getBoolean("has_rated", false))

        val rater = activity()
        shown(rater).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The store intent is read from the started activities that the application recorded.
        val store = shadowOf(rater.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + rater.packageName, store.dataString)
        assertTrue(AdsConfig.preferences.getBoolean("has_rated", false))
    }
}
