/*
 * Stateless static helpers that build strings with StringBuilder, put fresh lists into maps, map
 * small integer codes to names, offsets or booleans, test or set fixed bit flags, and apply a
 * lambda to one element of an unsigned array. They share no state and can be called in any order;
 * each result depends only on the arguments, apart from the verbose log entry one helper writes.
 * Several of the code mappers accept only a fixed set of values and throw NullPointerException for
 * anything else.
 */
package com.ironsource.adapters.ironsource

import android.net.Uri

import com.ironsource.mediationsdk.logger.IronLog

import java.util.Arrays

import kotlin.jvm.internal.Intrinsics

object ValueUtils {
    /**
     * Returns the builder instead of a String so the caller can keep appending; ("id=", 7L, ";")
     * holds "id=7;".
     */
    @JvmStatic
    fun appendLong(prefix: String, value: Long, text: String): StringBuilder {
        val tail = StringBuilder(prefix).append(value)
        return tail.append(text)
    }

    /**
     * Replaces any value already stored under the key and returns the new empty list for the
     * caller to fill in place; a LinkedHashMap key that was already present keeps its original
     * iteration position.
     */
    @JvmStatic
    fun putNewListInLinkedMap(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = arrayListOf<Any?>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun putNewListInMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = java.util.ArrayList<Any?>()
        map[key] = list
        return list
    }

    /**
     * Throws if source or transform is null, then iterates source; transform is only checked,
     * never applied.
     */
    @JvmStatic
    fun checkedIterator(source: Iterable<Any?>?, message: String, transform: ((Any?) -> Any?)?, tag: String): Iterator<Any?> {
        // The parameter names used in the null-check messages are passed in by the caller
        Intrinsics.checkNotNullParameter(source, message)
        Intrinsics.checkNotNullParameter(transform, tag)
        return source!!.iterator()
    }

    /**
     * Appends to the caller's builder in place, so sb still holds tag and message after the call.
     */
    @JvmStatic
    fun appendAndLogVerbose(sb: StringBuilder, tag: String, message: String, logger: IronLog) {
        val first = sb.append(tag)
        val second = first.append(message)
        val full = second.toString()
        logger.verbose(full)
    }

    /**
     * An unknown code yields the text "null", not a null reference.
     */
    @JvmStatic
    fun getStateName(state: Int): String = when (state) {
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> "null"
    }

    /**
     * Bit 0x80 is set in every result; (1, 2, 4) gives 0x87.
     */
    @JvmStatic
    fun combineFlags(a: Int, b: Int, c: Int): Int {
        return a or b or c or 0x80
    }

    /**
     * Returns the bit itself rather than a boolean: 0xC1 gives 0x80 and 0x41 gives 0.
     */
    @JvmStatic
    fun getFlagBit80(flags: Int): Int {
        return if ((flags and 0x80) != 0) 0x80 else 0
    }

    @JvmStatic
    fun getFlagBit40(flags: Int): Int {
        return if ((flags and 0x40) != 0) 0x40 else 0
    }

    @JvmStatic
    fun toIndex4(state: Int): Int = when (state) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Codes 4 and 5 count as terminal and 1 to 3 do not; any other code throws
     * NullPointerException.
     */
    @JvmStatic
    fun isTerminalState(state: Int): Boolean = when (state) {
        1, 2, 3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }

    /**
     * Shifts the 1-based codes 1 to 5 to offsets 0 to 4, so 3 gives 2L.
     */
    @JvmStatic
    fun indexToOffsetLong(index: Int): Long = when (index) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun getClockTypeName(type: Int): String = when (type) {
        1 -> "BASE"
        2 -> "REALTIME"
        else -> throw NullPointerException()
    }

    /**
     * A negative delta converts to a large UInt and the sum wraps modulo 2^32, so 5u with -1 gives
     * 4u.
     */
    @JvmStatic
    fun addUInt(base: UInt, delta: Int): UInt {
        return base + delta.toUInt()
    }

    /**
     * The end is included only if whole steps reach it: (0, 10, 3) yields 0, 3, 6, 9, and a step
     * of zero makes fromClosedRange throw IllegalArgumentException.
     */
    @JvmStatic
    fun rangeIterator(start: Int, end: Int, step: Int): IntIterator {
        val iterator = IntProgression.fromClosedRange(start, end, step).iterator()
        return iterator
    }

    /**
     * An offset of 1 reads the last element, so size 5 with offset 1 reads index 4; an offset of 0
     * or above the size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(list: ArrayList<Any?>, offsetFromEnd: Int): Any? {
        return list[list.size - offsetFromEnd]
    }

    @JvmStatic
    fun invokeWithUByte(values: UByteArray, index: Int, block: (UByte) -> Any?): Any? {
        return block.invoke(values[index])
    }

    @JvmStatic
    fun invokeWithUInt(values: UIntArray, index: Int, block: (UInt) -> Any?): Any? {
        return block.invoke(values[index])
    }

    @JvmStatic
    fun invokeWithULong(values: ULongArray, index: Int, block: (ULong) -> Any?): Any? {
        return block.invoke(values[index])
    }

    @JvmStatic
    fun invokeWithUShort(values: UShortArray, index: Int, block: (UShort) -> Any?): Any? {
        return block.invoke(values[index])
    }

    @JvmStatic
    fun concatIntStringInt(a: Int, middle: String, b: Int): String {
        // The first argument is the builder's initial capacity
        return StringBuilder(a).append(middle).append(b).toString()
    }

    @JvmStatic
    fun concatStringInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatStringIntString(prefix: String, value: Int, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatStringUri(prefix: String, value: Uri): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatStringObject(prefix: String, value: Any?): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatTwo(a: String, b: String): String {
        return a + b
    }

    @JvmStatic
    fun concatThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    @JvmStatic
    fun concatFour(a: String, b: String, c: String, d: String): String {
        return StringBuilder(a).append(b).append(c).append(d).toString()
    }

    @JvmStatic
    fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
        return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    /**
     * Arrays.copyOf keeps the first arity arguments and pads with nulls when arity exceeds
     * args.size, so a surplus placeholder prints "null"; dispatcher is only the message used if
     * the result is null.
     */
    @JvmStatic
    fun formatArgs(args: Array<out Any?>, arity: Int, format: String, dispatcher: String): String {
        val result = String.format(format, *Arrays.copyOf(args, arity))
        Intrinsics.checkNotNullExpressionValue(result, dispatcher)
        return result
    }

    /**
     * arity is only the initial capacity and never appears in the text, which reads first,
     * separator, second, suffix.
     */
    @JvmStatic
    fun buildFourStrings(arity: Int, first: String, separator: String, second: String, suffix: String): StringBuilder {
        return StringBuilder(arity).append(first).append(separator).append(second).append(suffix)
    }

    @JvmStatic
    fun concatStringIntSuffix(prefix: String, value: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }
}
