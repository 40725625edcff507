package app.media

import android.media.MediaCodec

/**
 * One input buffer waiting to be queued to a codec.
 */
class CodecInputBuffer {
    @JvmField var index = 0
    @JvmField var offset = 0
    @JvmField var size = 0
    @JvmField var presentationTimeUs = 0L
    @JvmField var flags = 0
    /**
     * Allocated once per buffer and reused when the buffer is recycled.
     */
    @JvmField val cryptoInfo = MediaCodec.CryptoInfo()
}
