package v1

/**
 * What the tweet composer counts a text with: each URL its URL extractor finds counts as a t.co link
 * of the given length.
 */
class TextLengthCounter {
    @JvmField
    var shortUrlLength: Int = 0

    @JvmField
    var shortUrlLengthHttps: Int = 0

    @JvmField
    var urlExtractor: Any? = null
}
