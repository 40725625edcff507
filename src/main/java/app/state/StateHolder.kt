package app.state

import android.os.Parcelable

/**
 * Values to be saved, registered by key; [snapshot] reads each value provider once and gives, per
 * key, the list of values in the order the providers were registered.
 */
class StateHolder {
    /**
     * Linked, so keys keep their registration order; several providers may share one key.
     */
    private val providers = LinkedHashMap<String, MutableList<() -> Parcelable?>>()

    fun register(key: String, provider: () -> Parcelable?) {
        providers.getOrPut(key) { ArrayList() }.add(provider)
    }

    /**
     * Every provider is called on each snapshot; a null result stays in its list.
     */
    fun snapshot(): Map<String, List<Parcelable?>> =
        providers.mapValues { (_, list) -> list.map { it() } }
}
