package app.runnables

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * An Executor that ensures that all Runnables submitted are executed in order.
 */
public class SerialExecutor(
    public val executor: Executor,
    public val mode: Int
) : Executor {
    /**
     * Guards both queue and active; every read or write of them is made while holding it.
     */
    public val lock = Object()

    public val queue = ArrayDeque<Runnable>()

    /**
     * The runnable currently handed to the delegate executor, or null when none is.
     */
    public var active: Runnable? = null

    /**
     * Enqueue the runnable for serial execution.
     */
    private fun enqueue(runnable: Runnable) {
        // Adding and checking active happen under one lock, so two callers cannot both start the
        // delegate.
        synchronized(lock) {
            queue.add(
                DispatchRunnable(
                    this,
                    runnable,
                    0
                )
            )
            // Only starts work when nothing is running; otherwise the finally in the wrapper picks
            // this task up later.
            if (active == null) scheduleNext()
        }
    }

    /**
     * Get the next task from this queue and schedule it if one exists.
     */
    private fun executeNext() {
        synchronized(lock) {
            // poll returns null on an empty queue, which sets active back to null so the next
            // enqueue starts the chain again.
            queue.poll().apply {
                active = this
                if (active != null) executor.execute(active)
            }
        }
    }

    /**
     * Get the next task from this queue and schedule it if one exists.
     */
    public fun scheduleNext() {
        // Both modes do the same poll-and-execute; mode only chooses which path runs it.
        if (mode == 0) {
            executeNext()
        } else {
            synchronized(lock) {
                queue.poll().apply {
                    active = this
                    if (active != null) executor.execute(active)
                }
            }
        }
    }

    /**
     * Each task is wrapped so that, when it finishes, it calls scheduleNext; this is what keeps
     * tasks one at a time and in order.
     */
    override fun execute(runnable: Runnable) {
        if (mode == 0) {
            enqueue(runnable)
        } else {
            synchronized(lock) {
                queue.offer(DispatchRunnable(this, runnable))
                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }
}
