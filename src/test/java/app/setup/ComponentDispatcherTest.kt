/*
 * Passes ComponentDispatcher(5) to the consent platform as the form-load failure listener. It
 * expects the failure to be logged as its code, a colon and its message.
 */
package app.setup

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ComponentDispatcherTest {
    @Test
    fun consentFormLoadFailureIsLoggedAsCodeAndMessage() {
        // No consent is required, so UMP answers the form load with its failure listener.
        UserMessagingPlatform.loadConsentForm(
            RuntimeEnvironment.getApplication(),
            { throw AssertionError("no form expected") },
            ComponentDispatcher(5)
        )
        // The idle lets any listener call posted to the main looper run before the log is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowLog.getLogs().any { it.msg == "3: No available form can be built." })
    }
}
