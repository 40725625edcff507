package versions

/**
 * Library versions registered at run time, shared by the whole process through [instance].
 */
class VersionRegistrar(kind: Int) {
    val versions: MutableSet<LibraryVersion> = HashSet()

    companion object {
        @Volatile
        @JvmField
        var instance: VersionRegistrar? = null
    }
}
