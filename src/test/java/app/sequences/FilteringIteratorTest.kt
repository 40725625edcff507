/*
 * Checks FilteredSequence, SequenceIterable and FilteringIterator. An item is kept when the
 * predicate's result equals the match value.
 */
package app.sequences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FilteringIteratorTest {
    @Test
    fun keepsItemsWhosePredicateMatchesMatchValue() {
        val isEven: (Any?) -> Boolean = { (it as Int) % 2 == 0 }
        assertEquals(listOf(2, 4), FilteredSequence(sequenceOf(1, 2, 3, 4), true, isEven).toList())
        // With false as the match value, the odd items are kept, since isEven is false for them.
        assertEquals(listOf(1, 3), FilteredSequence(sequenceOf(1, 2, 3, 4), false, isEven).toList())
        assertEquals(listOf(1, 3), SequenceIterable(FilteredSequence(sequenceOf(1, 2, 3, 4), false, isEven)).toList())
    }

    @Test(expected = NoSuchElementException::class)
    fun nextPastTheEndThrows() {
        val iterator = FilteringIterator(FilteredSequence(sequenceOf(1), true) { false })
        // Nothing matches, so hasNext is false and next must throw.
        assertFalse(iterator.hasNext())
        iterator.next()
    }
}
