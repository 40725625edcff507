package storage

import java.io.File

/** A store kept in one file; at most one active store a path in the process (InitFunction kind 3). */
class FileDataStore(@JvmField val produceFile: () -> File) {
    companion object {
        @JvmField
        val activeFiles = LinkedHashSet<String>()

        @JvmField
        val activeFilesLock = Any()
    }
}
