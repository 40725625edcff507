package app.imageloading

/**
 * Image loader statistics: cache hits and misses, and count, total and average bytes of decoded,
 * transformed and downloaded images.
 */
class StatsSnapshot {
    @JvmField var hits = 0L
    @JvmField var misses = 0L
    @JvmField var decodedCount = 0L
    @JvmField var totalDecoded = 0L
    /**
     * An average is its total over its count: 3 images totalling 300000 bytes average 100000.
     */
    @JvmField var averageDecoded = 0L
    @JvmField var transformedCount = 0L
    @JvmField var totalTransformed = 0L
    @JvmField var averageTransformed = 0L
    @JvmField var sizeCount = 0L
    @JvmField var totalSize = 0L
    @JvmField var averageSize = 0L
}
