package flags

/**
 * Supplies a flag reader.
 */
interface FlagSupplier {
    /**
     * Typed Any, so callers cast to the reader they expect.
     */
    fun supply(): Any
}
