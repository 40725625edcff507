/*
 * Checks that AppsFlyerTracker passes conversion data on to the analytics holder only for a first
 * launch. The test makes a default FirebaseApp if none exists, clears the shared instance, then
 * sends one payload that is not a first launch and one that is.
 */
package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppsFlyerTrackerTest {
    @Test
    fun onlyAFirstLaunchsCampaignGoesToFirebaseAnalytics() {
        val context = RuntimeEnvironment.getApplication()
        // The project's google-services values, as the Firebase init provider would read them.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:100:android:0a").setApiKey("test-key")
                    .setProjectId("video-downloader").build()
            )
        }
        // Clearing the instance first means that its later presence shows a payload was forwarded.
        app.analytics.instance = null
        AppsFlyerTracker.onConversionDataSuccess(mapOf("is_first_launch" to false, "campaign" to "spring"))
        assertNull(app.analytics.instance)

        // The flag here is the string "TRUE", not a boolean, and the assertion expects it to count
        // as a first launch.
        AppsFlyerTracker.onConversionDataSuccess(mapOf("is_first_launch" to "TRUE", "campaign" to "spring"))
        assertNotNull(app.analytics.instance)
    }
}
