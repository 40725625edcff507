package compare

import app.media.MediaInfo

/**
 * Orders media items; kind 9 puts the newest first, by timestamp.
 */
class ItemComparator(val kind: Int) : Comparator<MediaInfo> {
    override fun compare(a: MediaInfo, b: MediaInfo): Int {
        return when (kind) {
            // The arguments are swapped to sort descending: timestamps 5 and 9 put 9 first.
            9 -> compareValues(b.timestamp, a.timestamp)
            else -> compareValues(a.timestamp, b.timestamp)
        }
    }
}
