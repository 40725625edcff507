/*
 * Uses each element's own compareTo; reversed() returns the ReverseOrderComparator singleton.
 */
package comparators

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
