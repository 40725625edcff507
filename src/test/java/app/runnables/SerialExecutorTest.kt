/*
 * Checks that SerialExecutor hands tasks to its inner executor one at a time and in order. A task
 * that throws must still let the next one through.
 */
package app.runnables

import java.util.ArrayDeque
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SerialExecutorTest {
    @Test
    fun handsOnOneTaskAtATimeInOrderEvenAfterAFailure() {
        // Mode 0 wraps each task in DispatchRunnable kind 0, mode 1 in kind 7.
        for (mode in 0..1) {
            val handed = ArrayDeque<Runnable>()
            // The inner executor only queues, so the test decides when each handed task runs.
            val serial = SerialExecutor(Executor { handed.add(it) }, mode)
            val ran = mutableListOf<Int>()
            serial.execute { ran.add(1); throw IllegalStateException("first fails") }
            serial.execute { ran.add(2) }
            // The second task waits until the first finishes.
            assertEquals(1, handed.size)

            assertThrows(IllegalStateException::class.java) { handed.poll()!!.run() }
            assertEquals(1, handed.size)
            handed.poll()!!.run()

            assertEquals(listOf(1, 2), ran)
            assertTrue(handed.isEmpty())
            assertNull(serial.active)
        }
    }
}
