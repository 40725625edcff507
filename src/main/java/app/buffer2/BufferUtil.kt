/*
 * Finds which option a buffer's leading bytes spell, without consuming them, and reads one UTF-8
 * line up to a known newline index. The suppressed visibility checks open Buffer.head and the
 * Segment fields, so the trie walk can step byte by byte through the circular segment list, whose
 * last next link returns to head.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.buffer2

import okio.Buffer
import okio.Segment
import app.buffer.SegmentList
import kotlin.text.Charsets as TextEncodings

object BufferUtil {
    /**
     * Index i holds the lowercase digit for nibble value i.
     */
    @JvmField
    val HEX_DIGITS_BYTES: ByteArray =
        "0123456789abcdef".toByteArray(TextEncodings.UTF_8)

    /**
     * Returns the matched option index, -1 for no match, or -2 if selectTruncated is set and the
     * data ends before a result link. A node is a header (branch count, or minus a scan length)
     * plus the option ending there or -1, then its bytes and links; a link of 0 or more is the
     * result, a negative one is minus the next node's offset.
     */
    @JvmStatic
    fun selectPrefixIndex(buffer: Buffer, options: SegmentList, selectTruncated: Boolean): Int {
        val head: Segment = buffer.head
            ?: return if (selectTruncated) {
            -2
        } else {
            -1
        }
        var s: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit
        val trie: IntArray = options.offsets
        var scanOrSelect: Int
        var possibleSelection = -1
        var scanOrSelectOffset = 0
        navigate@ while (true) {
            val scanOrSelectNode = trie[scanOrSelectOffset++]
            val selectedLimit = trie[scanOrSelectOffset++]
            if (selectedLimit != -1) {
                // The longest option matched so far is what a later mismatch returns.
                possibleSelection = selectedLimit
            }
            if (s == null) {
                break@navigate
            }
            var scanOrSelectByteCount: Int
            if (scanOrSelectNode < 0) {
                // scan node: every following byte has to match in order
                val possibleEnd = -1 * scanOrSelectNode + scanOrSelectOffset
                while (true) {
                    scanOrSelectByteCount = pos + 1
                    val bb = data[pos].toInt() and 0xFF
                    if (bb != trie[scanOrSelectOffset++]) {
                        return possibleSelection
                    }
                    // With scan header -3 read at offset 0, the bytes sit at 2..4 and possibleEnd
                    // is 5, where the link is read once all three match.
                    val possibleScan =
                        scanOrSelectOffset == possibleEnd
                    if (scanOrSelectByteCount == limit) {
                        s = s!!.next!!
                        scanOrSelectByteCount = s.pos
                        limit = s.limit
                        data = s.data
                        // Wrapping to head means the buffer is used up; mid-scan that is a
                        // truncated match, while at the scan's end the next header is still read
                        // for its option.
                        if (s === head) {
                            if (!possibleScan) {
                                break@navigate
                            }
                            s = null
                        }
                    }
                    if (possibleScan) {
                        scanOrSelect = trie[scanOrSelectOffset]
                        break
                    }
                    pos = scanOrSelectByteCount
                }
            } else {
                // select node: pick the branch for the next byte
                scanOrSelectByteCount = pos + 1
                val bb = data[pos].toInt() and 0xFF
                // For select node [2, -1, 97, 98, x, y] this is 4, and byte 98 matched at offset 3
                // takes link trie[5].
                val scanByteCount = scanOrSelectOffset + scanOrSelectNode
                while (true) {
                    if (scanOrSelectOffset == scanByteCount) {
                        return possibleSelection
                    }
                    if (bb == trie[scanOrSelectOffset]) {
                        scanOrSelect = trie[scanOrSelectOffset + scanOrSelectNode]
                        if (scanOrSelectByteCount == limit) {
                            s = s.next!!
                            scanOrSelectByteCount = s.pos
                            limit = s.limit
                            data = s.data
                            if (s === head) {
                                s = null
                            }
                        }
                        break
                    }
                    scanOrSelectOffset++
                }
            }
            if (scanOrSelect >= 0) {
                return scanOrSelect
            }
            scanOrSelectOffset = -scanOrSelect
            pos = scanOrSelectByteCount
        }
        return if (selectTruncated) {
            -2
        } else {
            possibleSelection
        }
    }


    /**
     * newline must index a '\n' byte; for "ab\r\n" it is 3 and byte 2 is 13, so "ab" is returned
     * and 2 bytes are skipped.
     */
    @JvmStatic
    fun readUtf8Line(buffer: Buffer, newline: Long): String {
        // a line ending in "\r\n" drops both bytes
        return if (newline > 0 && buffer[newline - 1] == 13.toByte()) {
            val result: String = buffer.readString(newline - 1, TextEncodings.UTF_8)
            buffer.skip(2L)
            result
        } else {
            val result: String = buffer.readString(newline, TextEncodings.UTF_8)
            buffer.skip(1L)
            result
        }
    }
}
