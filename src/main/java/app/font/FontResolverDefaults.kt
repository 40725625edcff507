package app.font

/** The cache shared by every font family resolver. */
object FontResolverDefaults {
    /**
     * JvmField exposes this to Java as a plain static field.
     */
    @JvmField
    val asyncTypefaceCache = AsyncTypefaceCache()
}
