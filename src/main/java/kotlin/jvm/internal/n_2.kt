package kotlin.jvm.internal

import java.util.Arrays

abstract class n_2 {
    companion object {
        @JvmField
        public val a: Array<Any?> = emptyArray<Any?>()

        /**
         * Copies the collection into a new Object array. It follows the iterator, not size, so the
         * result still matches when the collection changes while being read.
         */
        @JvmStatic public fun a(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // Empty input returns the shared array a, so callers must never write into it.
            if (size == 0) return a

            val iterator = collection.iterator()
            if (!iterator.hasNext()) return a

            var result = arrayOfNulls<Any>(size)
            var resultCount = 0
            while (true) {
                result[resultCount++] = iterator.next()
                if (resultCount >= result.size) {
                    if (!iterator.hasNext()) return result

                    // array is full but more elements follow: grow by half, capped near the maximum array size
                    val newCapacity = ((resultCount * 3) + 1).ushr(1)
                    // Growth example: resultCount 10 gives (31 ushr 1) = 15. When resultCount * 3
                    // overflows, newCapacity is no larger than resultCount, so the size is capped
                    // at Int.MAX_VALUE - 2. Once that cap is already reached, OutOfMemoryError is
                    // thrown.
                    if (newCapacity <= resultCount && resultCount >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(if (newCapacity > resultCount) newCapacity else Int.MAX_VALUE - 2)
                } else if (!iterator.hasNext()) {
                    // iterator ended early: trim to the elements read
                    return result.copyOf(resultCount)
                }
            }
        }

        /**
         * Fills array when it is large enough. Otherwise it allocates one of the same component
         * type, and a null follows the last element when room remains.
         */
        @JvmStatic public fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            var result = array
            val size = collection.size
            if (size == 0) {
                if (result.isNotEmpty()) {
                    // For an empty collection a null at index 0 marks the end of the elements.
                    result[0] = null
                }
                return result
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (result.isNotEmpty()) {
                    result[0] = null
                }
                return result
            }
            var r = result
            if (size <= r.size) {
                result = r
            } else {
                // Keeps the caller's component type so a cast of the result to that array type
                // holds.
                result = java.lang.reflect.Array.newInstance(r.javaClass.componentType!!, size) as Array<Any?>
            }
            var resultCount = 0
            while (true) {
                result[resultCount++] = iterator.next()
                if (resultCount >= result.size) {
                    if (!iterator.hasNext()) return result
                    // array is full but more elements follow: grow by half, capped near the maximum array size
                    val newCapacity = ((resultCount * 3) + 1).ushr(1)
                    if (newCapacity <= resultCount && resultCount >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = Arrays.copyOf(result, if (newCapacity > resultCount) newCapacity else Int.MAX_VALUE - 2)
                } else if (!iterator.hasNext()) {
                    // stored result[] array works well, we just need to null the terminating element
                    if (result === r) {
                        // Reaching this branch means resultCount < r.size, so this slot exists.
                        r[resultCount] = null
                        return r
                    }
                    // iterator ended early: trim to the elements read
                    return if (resultCount < result.size) {
                        Arrays.copyOf(result, resultCount)
                    } else {
                        result
                    }
                }
            }
        }
    }
}
