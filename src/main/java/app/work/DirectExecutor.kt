/*
 * Executor that runs each command on the calling thread before execute returns, so the command's
 * exceptions reach the caller; the single enum constant gives one shared instance.
 */
package app.work

import java.util.concurrent.Executor

@Suppress("unused")
enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String = "DirectExecutor"
}
