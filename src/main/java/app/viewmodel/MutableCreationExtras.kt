package app.viewmodel

/**
 * [MutableCreationExtras] is a mutable implementation of [CreationExtras].
 *
 * @param initialExtras The initial extras to create a copy of.
 */
class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(Empty)

    /**
     * The initial extras are copied, so later changes to this object do not change the source.
     */
    init {
        extras.putAll(initialExtras.extras)
    }

    operator fun <T> get(key: Key<T>): T? {
        // A value whose type does not fit the key's type parameter is not caught here, because the
        // cast is unchecked.
        return extras[key] as? T
    }
    operator fun <T> set(key: Key<T>, t: T) {
        extras[key] = t
    }
}
