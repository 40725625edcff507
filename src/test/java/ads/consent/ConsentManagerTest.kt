/*
 * Robolectric tests of the consent flow. The first sets ConsentManager's callback, consent
 * information and EEA debug parameters by hand, then requests a consent update whose success loads
 * the form. After draining the main looper, it expects ads to be allowed and the callback to have
 * run exactly once. The second writes IABTCF purpose and vendor strings through the editor of
 * tcf.a and checks tcf.a() after each change.
 */
package ads.consent

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.facebook.d0_2
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    @Test
    fun consentFormStartsAdsOnceDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The project's google-services values, as the Firebase init provider would read them.
        if (FirebaseApp.getApps(activity).isEmpty()) {
            // The app is initialized only when none exists yet, because initializing a second
            // default app throws.
            FirebaseApp.initializeApp(
                activity.applicationContext,
                FirebaseOptions.Builder().setApplicationId("1:100:android:0a").setApiKey("test-key")
                    .setProjectId("video-downloader").build()
            )
        }
        var adsStarted = 0
        ConsentManager.callback = { adsStarted++ }
        ConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // Resetting clears stored consent state, so an earlier run cannot affect this one.
        ConsentManager.consentInformation.reset()
        ConsentManager.consentRequestParameters = ConsentRequestParameters.Builder().setConsentDebugSettings(
            ConsentDebugSettings.Builder(activity).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build()
        ).build()

        ConsentManager.consentInformation.requestConsentInfoUpdate(
            activity, ConsentManager.consentRequestParameters, { ConsentManager.loadAndShowConsentForm(activity) }, {}
        )
        // Two drains let the update callback, and the form work it posts, run before the asserts.
        ShadowLooper.idleMainLooper()
        ShadowLooper.idleMainLooper()

        assertTrue(ConsentManager.consentInformation.canRequestAds())
        assertEquals(1, adsStarted)
    }

    @Test
    fun tcfPurposesDecideWhetherAdsMayShow() {
        val context = RuntimeEnvironment.getApplication()
        val tcf = d0_2(context)
        assertFalse(tcf.a())
        val vendors = "0".repeat(754) + "1"
        // commit returns only after the write, so the next check sees the new strings.
        tcf.a.edit().putString("IABTCF_PurposeConsents", "1111111111").putString("IABTCF_VendorConsents", vendors).commit()
        assertTrue(tcf.a())
        // Purpose 2 withheld and no legitimate interest: no ads.
        tcf.a.edit().putString("IABTCF_PurposeConsents", "1011111111").commit()
        // Only the second purpose character changed, and the expected result flips to false.
        assertFalse(tcf.a())
        assertTrue(d0_2.d(intArrayOf(2), "1011111111", "01", true, true))
    }
}
