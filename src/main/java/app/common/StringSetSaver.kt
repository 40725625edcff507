package app.common

import android.content.SharedPreferences
import java.util.ArrayDeque

/**
 * A queue of strings kept in prefs under key, each followed by separator; DispatchTask kind 14
 * writes it.
 */
class StringSetSaver(
    @JvmField val prefs: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String,
) {
    /**
     * Oldest string first; ArrayDeque rejects null elements.
     */
    @JvmField
    val queue: ArrayDeque<String> = ArrayDeque()
}
