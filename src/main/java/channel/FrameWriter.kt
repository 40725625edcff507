package channel

import java.io.OutputStream

/**
 * Writes frames to its output.
 */
class FrameWriter(@JvmField val output: OutputStream)
