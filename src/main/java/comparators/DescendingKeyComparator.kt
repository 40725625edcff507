/*
 * Sorts descending by swapping the arguments, so null keys come last.
 */
package comparators

class DescendingKeyComparator<T>(private val keySelector: (T) -> Comparable<*>) :
    Comparator<T> {
    override fun compare(
        a: T,
        b: T
    ): Int = compareValues(keySelector(b), keySelector(a))

}
