package ads.wrapper

/** Told once a wrapped ad is loaded and stored in its holder. */
fun interface AdLoadedListener {
    /**
     * A fun interface, so a Kotlin lambda can be passed wherever one is expected.
     */
    fun onAdLoaded()
}
