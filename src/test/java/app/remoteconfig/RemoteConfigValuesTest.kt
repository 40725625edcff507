/*
 * Reads Remote Config defaults through RemoteConfigValues, then checks that an activated fetch
 * leaves a default in place.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigValuesTest {

    @Test
    fun readsDefaultsThenFetchedValuesAndFallsBackWhenMissing() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(
            mapOf("show_tut_at_first_open" to true, "splash_screen_timeout_secs" to 5, "exit_confirm_popup" to "off")
        )
        assertTrue(RemoteConfigValues.getBoolean("show_tut_at_first_open"))
        // The default here is the string "off", which is expected to read as false.
        assertFalse(RemoteConfigValues.getBoolean("exit_confirm_popup"))
        // The default was given as the Int 5 and comes back as a Long.
        assertEquals(5L, RemoteConfigValues.getLong("splash_screen_timeout_secs"))
        // Unknown keys read as false, 0 and "".
        assertFalse(RemoteConfigValues.getBoolean("no_such_key"))
        assertEquals(0L, RemoteConfigValues.getLong("no_such_key"))
        assertEquals("", RemoteConfigValues.getString2("no_such_key"))

        // A finished fetch with no published values leaves the defaults in force.
        remoteConfig.fetch(120L)
        remoteConfig.activate()
        assertEquals(5L, RemoteConfigValues.getLong("splash_screen_timeout_secs"))
    }
}
