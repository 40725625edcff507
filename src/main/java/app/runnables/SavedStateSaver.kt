/*
 * Supplies Bundles to a SavedStateRegistry, with kind deciding what source holds. Kind 1 turns
 * each key of a StateHolder snapshot into a Parcelable list entry. Kind 2, made through the
 * registry constructor, saves a set of class names under "classes_to_restore". Kind 0 calls
 * getDelegate on the activity and returns an empty Bundle.
 */
package app.runnables

import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import app.state.StateHolder
import androidx.savedstate.SavedStateRegistry.SavedStateProvider as StateProvider
import androidx.savedstate.SavedStateRegistry as StateRegistry

class SavedStateSaver (
    @JvmField val source: Any?,
    @JvmField val kind: Int
) : StateProvider {

    /**
     * The set starts empty and the saver registers itself under the restarter key; the registry
     * rejects a second provider under the same key.
     */
    constructor(registry: StateRegistry) : this(
        source = mutableSetOf<String>(),
        kind = 2
    ) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        return when (kind) {
            0 -> {
                val activity = source as AppCompatActivity
                val success = Bundle()
                activity.getDelegate()
                success
            }
            1 -> {
                val stateHolder = source as StateHolder
                val snapshot = stateHolder.snapshot() as Map<*, *>
                val toSaveBundle = Bundle()
                snapshot.onEach { (key, value) ->
                    @Suppress("UNCHECKED_CAST")
                    val states = value as List<Parcelable?>
                    // An ArrayList is reused as it is and any other list is copied, since
                    // putParcelableArrayList needs an ArrayList.
                    val list: ArrayList<Parcelable?> =
                        when (states) {
                            is ArrayList<Parcelable?> -> {
                                states
                            }
                            else -> {
                                ArrayList(states)
                            }
                        }
                    toSaveBundle.putParcelableArrayList(key as String?, list)
                }
                toSaveBundle
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val toSave = source as MutableSet<String>
                val toSaveBundle = Bundle()
                // The set is copied, so later changes to it do not alter the saved Bundle.
                toSaveBundle.putStringArrayList("classes_to_restore", ArrayList(toSave))
                toSaveBundle
            }
        }
    }
}
