package app.imageloading

import android.graphics.Bitmap

/**
 * Memory cache of loaded images, least recently used first out once [size] passes [maxSize]
 * bytes; [map] and the counters are guarded by the cache itself.
 */
class ImageCache(@JvmField val maxSize: Int) {
    @JvmField
    val map = LinkedHashMap<String, Bitmap>(0, 0.75f, true)

    @JvmField
    var size = 0

    @JvmField
    var putCount = 0

    fun trimToSize(maxSize: Int) {
        synchronized(this) {
            val it = map.entries.iterator()
            while (size > maxSize && it.hasNext()) {
                size -= ImageLog.byteCount(it.next().value)
                it.remove()
            }
        }
    }
}
