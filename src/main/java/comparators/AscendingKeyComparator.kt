/*
 * Sorts ascending by the selected key; compareValues puts null keys first.
 */
package comparators

class AscendingKeyComparator<T>(private val keySelector: (T) -> Comparable<*>) :
    Comparator<T> {
    override fun compare(
        a: T,
        b: T
    ): Int = compareValues(keySelector(a), keySelector(b))

}
