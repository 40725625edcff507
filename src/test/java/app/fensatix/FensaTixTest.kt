/*
 * Checks that FensaTix.recordCrash shields an object only while FensaTix.enabled is true, and that
 * a shielded IntegrityChecker reports false.
 */
package app.fensatix

import app.integrity.IntegrityChecker
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FensaTixTest {
    /**
     * FensaTix holds process-wide state, so after each test it is switched off and its shielded
     * set is emptied.
     */
    @After
    fun reset() {
        FensaTix.enabled = false
        FensaTix.shieldedObjects.clear()
    }

    @Test
    fun aCrashShieldsItsObjectOnlyWhileEnabled() {
        // While FensaTix is disabled, this crash leaves the checker unshielded.
        FensaTix.recordCrash(IntegrityChecker, IllegalStateException("off"))
        assertFalse(FensaTix.isShielded(IntegrityChecker))

        FensaTix.enabled = true
        FensaTix.recordCrash(IntegrityChecker, IllegalStateException("on"))
        assertTrue(FensaTix.isShielded(IntegrityChecker))
        // A shielded checker flags nothing.
        assertFalse(IntegrityChecker.checkIntegrity("any-app-id"))
    }
}
