/*
 * Provides short-named top-level functions, each of which hands its arguments to one
 * standard-library collection call. h also takes a bit mask that picks default values for
 * joinToString's parameters.
 */
@file:JvmName("AppCollectionsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.collections

import okio.ByteString as i_2
import java.io.Serializable
import java.util.Comparator

fun a(list: ArrayList<Any?>, items: Array<Any?>) {
    list.addAll(items)
}

fun b(collection: MutableCollection<Any?>, iterable: Iterable<Any?>) {
    collection.addAll(iterable)
}

/**
 * The list must already be sorted in ascending ByteString order. If key is missing, the result is
 * minus the insertion point minus one.
 */
fun c(list: List<i_2?>, key: i_2): Int
    = list.binarySearch(key)

/**
 * Gives the size when the iterable is a Collection, and 10 when it is not.
 */
fun d(iterable: Iterable<Any?>): Int
    = iterable.collectionSizeOrDefault(10)

fun e(iterable: Iterable<Any?>, element: Serializable): Boolean
    = iterable.contains(element)

/**
 * An empty list gives an empty list.
 */
fun f(list: List<Any?>): List<Any?>
    = list.dropLast(1)

fun g(list: ArrayList<Any?>, builder: StringBuilder): Appendable
    = list.joinTo(builder, "\n")

// A set mask bit selects that parameter's default: 1 separator, 2 prefix, 4 postfix, 8 limit,
// 16 truncation text, 32 transform. With bit 16 clear the truncation text is null; with bit 8 clear the limit is 0.
fun h(iterable: Iterable<Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String {
    if ((mask and 16) == 0) throw NullPointerException()
    // With mask 63 and the list [1, 2], every default is used and the result is "1, 2".
    return iterable.joinToString(
        separator = if ((mask and 1) != 0) ", " else separator!!,
        prefix = if ((mask and 2) != 0) "" else prefix!!,
        postfix = if ((mask and 4) != 0) "" else postfix!!,
        limit = if ((mask and 8) != 0) -1 else 0,
        transform = if ((mask and 32) != 0) null else transform
    )
}

/**
 * An empty list gives null.
 */
fun <T : Comparable<T>> i(list: ArrayList<T>): T?
    = list.minOrNull()

fun j(list: MutableList<Any?>, filter: (Any?) -> Boolean) {
    list.retainAll(filter)
}

fun k(list: ArrayList<Any?>, comparator: Comparator<Any?>)
    = list.sortWith(comparator)

fun l(list: ArrayList<Int>): IntArray
    = list.toIntArray()

/**
 * The result is as long as the shorter input: three items zipped with two give two pairs.
 */
fun m(iterable: Iterable<Any?>, list: ArrayList<Any?>): List<Pair<Any?, Any?>>
    = iterable.zip(list)
