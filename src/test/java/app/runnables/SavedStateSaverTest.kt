/*
 * Builds a bare saved-state owner and adds a class name to the SavedStateSaver's source set. It
 * then saves the registry and reads the name back from the bundle the restarter writes.
 */
package app.runnables

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedStateSaverTest {
    private class Owner : SavedStateRegistryOwner {
        /**
         * createUnsafe skips the lifecycle's main-thread checks.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        val controller = SavedStateRegistryController.create(this)
        override val lifecycle: Lifecycle get() = registry
        override val savedStateRegistry: SavedStateRegistry get() = controller.savedStateRegistry
    }

    @Test
    fun restarterSavesItsClassNamesUnderTheRestarterKey() {
        val owner = Owner()
        // The registry is restored, here from no state, before anything is registered with it.
        owner.controller.performRestore(null)
        val saver = SavedStateSaver(owner.savedStateRegistry)
        @Suppress("UNCHECKED_CAST")
        (saver.source as MutableSet<String>).add("app.Recreated")

        val out = Bundle()
        owner.controller.performSave(out)

        // The registry's bundle sits under the first key and the restarter's under the second,
        // with its class names under classes_to_restore.
        val saved = owner.savedStateRegistry.let { out.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") }!!
            .getBundle("androidx.savedstate.Restarter")!!
        assertEquals(arrayListOf("app.Recreated"), saved.getStringArrayList("classes_to_restore"))
    }
}
