/*
 * Checks ChannelFlow through a subclass whose produceImpl sends 1, 2 and 3. Collecting with toList
 * must give them in order whether capacity is -3 or 0. toString must print the class name plus
 * only the settings that differ from the defaults, so capacity -3 gives "Numbers[]" and capacity 1
 * gives "Numbers[capacity=1]".
 */
package coroutine.flow

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ChannelFlowTest {
    class Numbers(capacity: Int) : ChannelFlow(EmptyCoroutineContext, capacity, BufferOverflow.SUSPEND) {
        override suspend fun produceImpl(scope: ProducerScope<Any?>): Any? {
            for (i in 1..3) scope.send(i)
            return Unit
        }
    }

    @Test
    fun collectEmitsWhatProduceImplSends() {
        assertEquals(listOf(1, 2, 3), runBlocking { Numbers(-3).toList() })
        assertEquals(listOf(1, 2, 3), runBlocking { Numbers(0).toList() })
    }

    @Test
    fun toStringListsOnlyNonDefaultSettings() {
        assertEquals("Numbers[]", Numbers(-3).toString())
        assertEquals("Numbers[capacity=1]", Numbers(1).toString())
    }
}
