@file:JvmName("AppArraysKt")

package kotlin.collections

/** Any value can be filled into an Array<Any?>. */
private typealias ArrayFiller = Any
private typealias FillValue = Any

/**
 * Copies source[startIndex, endIndex) into destination starting at destinationOffset. An
 * out-of-range index throws IndexOutOfBoundsException.
 */
fun a(source: ByteArray, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun b(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun c(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun d(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun e(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Same copy, but always writes from the start of destination.
 */
fun f(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, 0, startIndex, endIndex)
}

fun g(source: IntArray, destination: IntArray) {
    source.copyInto(destination)
}

// Bit 3 of the mask selects the default end index, the size of the source array.
fun h(source: Array<Any?>, destination: Array<Any?>, endIndex: Int, mask: Int) {
    // With bit 8 set, endIndex is ignored and the whole source is copied, for example all 5
    // elements of a 5-element source.
    source.copyInto(destination, 0, 0, if ((mask and 8) != 0) source.size else endIndex)
}

fun i(source: Array<Any?>, value: ArrayFiller, fromIndex: Int, toIndex: Int)
    = source.fill(value, fromIndex, toIndex)

fun j(source: Array<Any?>, value: FillValue)
    = source.fill(value)

// A set mask bit selects that parameter's default: 1 separator, 2 prefix, 4 postfix, 8 limit,
// 16 truncation text. With a clear bit, prefix, postfix and truncation text are null and limit is 0.
fun k(source: Array<Any?>, separator: String?, mask: Int): String {
    // A clear bit 2, 4 or 16 leaves prefix, postfix or truncation text null, so the call throws
    // instead of joining.
    if ((mask and 2) == 0 || (mask and 4) == 0 || (mask and 16) == 0) throw NullPointerException()
    // With bit 8 clear, limit 0 turns any non-empty array into just "...". An empty array gives
    // "".
    return source.joinToString(
        separator = if ((mask and 1) != 0) ", " else separator!!,
        limit = if ((mask and 8) != 0) -1 else 0
    )
}
