package platform.compat

/** The SDK extension levels this release has, registered once by VersionCompat. */
class SdkLevels {
    val levels = LinkedHashSet<Int>()

    fun register(level: Int) {
        // A set: registering a level twice keeps one entry at its first place.
        levels.add(level)
    }

    companion object {
        @JvmField
        val instance = SdkLevels()
    }
}
