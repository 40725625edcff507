/*
 * Checks two okio buffer helpers in BufferUtil: reading a line up to a given newline index without
 * its line end, and finding which option a buffer's prefix selects.
 */
package app.buffer2

import app.buffer.SegmentList
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferUtilTest {
    @Test
    fun readUtf8LineDropsTheLineEnd() {
        val buffer = Buffer().writeUtf8("ab\r\ncd\nef")
        // For "ab\r\n" the index points at the \n. Both \r and \n are consumed and dropped, so the
        // next indexOf finds the end of the second line.
        assertEquals("ab", BufferUtil.readUtf8Line(buffer, buffer.indexOf('\n'.code.toByte())))
        assertEquals("cd", BufferUtil.readUtf8Line(buffer, buffer.indexOf('\n'.code.toByte())))
        assertEquals("ef", buffer.readUtf8())
    }

    @Test
    fun selectPrefixIndexWalksTheTrie() {
        // One option "ab": a scan node of two bytes whose target is option 0.
        val options = SegmentList(arrayOf("ab".encodeUtf8()), intArrayOf(-2, -1, 'a'.code, 'b'.code, 0))
        assertEquals(0, BufferUtil.selectPrefixIndex(Buffer().writeUtf8("abc"), options, false))
        assertEquals(-1, BufferUtil.selectPrefixIndex(Buffer().writeUtf8("ax"), options, false))
        // A buffer that runs out inside the option, or is empty, gives -2 when truncated matches
        // are asked for. A mismatching byte gives -1, and a full match gives the option's index 0.
        assertEquals(-2, BufferUtil.selectPrefixIndex(Buffer().writeUtf8("a"), options, true))
        assertEquals(-2, BufferUtil.selectPrefixIndex(Buffer(), options, true))
    }
}
