/*
 * Creates threads in one of three naming modes picked by kind. Kinds 0 and 1 give every thread the
 * same fixed name and the given daemon flag. Kind 2 numbers threads from a shared counter and uses
 * daemon only to choose between the two name prefixes.
 */
package app.concurrent

import java.io.Serializable
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory : ThreadFactory {
    val kind: Int
    // a thread name for kinds 0 and 1, a thread counter for kind 2
    val name: Serializable
    val daemon: Boolean

    constructor(kind: Int, name: String, daemon: Boolean) {
        this.kind = kind
        this.name = name
        this.daemon = daemon
    }

    constructor(daemon: Boolean) {
        kind = 2
        this.daemon = daemon
        name = AtomicInteger(0)
    }

    override fun newThread(runnable: Runnable): Thread {
        return when (kind) {
            0 -> Thread(runnable, name as String).apply { isDaemon = daemon }
            1 -> Thread(runnable, name as String).apply { isDaemon = daemon }
            else -> Thread(
                runnable,
                StringBuilder().apply {
                    if (daemon) {
                        append("WM.task-")
                    } else {
                        append("androidx.work-")
                    }
                    // incrementAndGet starts from 0 and is atomic, so the first thread gets suffix
                    // 1 and concurrent calls never share a number.
                    append((name as AtomicInteger).incrementAndGet())
                }.toString()
            )
        }
    }
}
