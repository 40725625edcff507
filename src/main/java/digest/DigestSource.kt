package digest

import java.security.MessageDigest

/**
 * Data that can feed a range of itself to message digests.
 */
interface DigestSource {
    /**
     * Every digest in the array is fed the same bytes, from offset for length bytes.
     */
    fun feedDigests(digests: Array<MessageDigest>, offset: Long, length: Int)

    fun size(): Long
}
