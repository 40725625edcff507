/*
 * Checks two tasks that run on the main thread. PushReleaseTask, listed in a
 * RemoteConfigListener's entries, releases its DrmSession with the event dispatcher once even when
 * called twice, and leaves the owner's entries empty. SideSheetSettle posts a state change to a
 * SideSheetBehavior and applies it only if the sheet is still settling when the frame runs.
 */
package app.dispatch

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import app.common.SideSheetSettle
import app.push.PushReleaseTask
import app.push.RemoteConfigListener
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    @Test
    fun pushReleaseReleasesTheSessionOnceAndLeavesTheOwner() {
        // The owner gets a main-looper handler, and the test idles that looper before checking any
        // result.
        val owner = RemoteConfigListener().apply { handler = Handler(Looper.getMainLooper()) }
        val dispatcher = DrmSessionEventListener.EventDispatcher()
        val releasedWith = mutableListOf<Any?>()
        val task = PushReleaseTask(owner, dispatcher)
        // A dynamic proxy implements DrmSession. It records the argument of each release call and
        // returns null from every method.
        task.callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DrmSession::class.java)) { _, method, args ->
            if (method.name == "release") releasedWith.add(args[0])
            null
        } as DrmSession
        owner.entries.add(task)

        task.release()
        // The second release must do nothing, because the assertion below expects exactly one
        // recorded call, made with the dispatcher.
        task.release()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(dispatcher), releasedWith)
        assertTrue(task.released)
        assertTrue(owner.entries.isEmpty())
    }

    @Test
    fun sideSheetSettleSetsTheTargetStateOnlyWhileTheSheetSettles() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        val behavior = SideSheetBehavior<View>()
        // setStateInternal is not public, so reflection puts the behavior into STATE_SETTLING
        // without any layout or drag.
        SideSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(behavior, SideSheetBehavior.STATE_SETTLING)
        val settle = SideSheetSettle(view, behavior, null)

        settle.settle(SideSheetBehavior.STATE_EXPANDED)
        // Calling settle twice before the frame runs leaves pending true, and running the frame
        // clears it.
        settle.settle(SideSheetBehavior.STATE_EXPANDED)
        assertTrue(settle.pending)
        // Fifty milliseconds of looper time lets the posted frame run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertFalse(settle.pending)
        assertEquals(SideSheetBehavior.STATE_EXPANDED, behavior.state)

        // Not settling any more: the frame leaves the state as it is.
        settle.settle(SideSheetBehavior.STATE_HIDDEN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(SideSheetBehavior.STATE_EXPANDED, behavior.state)
    }
}
