/*
 * Holds WorkManager's logger tag for input merging, built once with the library's standard prefix.
 */
package app.work

import androidx.work.Logger

object InputMergerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("InputMerger")
}
