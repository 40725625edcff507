package scheduling;

import java.util.concurrent.Executor;

/**
 * The consent component's background executor: runs each task in turn on the executor it wraps.
 */
public final class Scheduler implements Executor {
    public final Executor executor;

    public Scheduler(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // Hands each task straight to the wrapped executor, so ordering and threading are whatever
        // that executor gives.
        executor.execute(command);
    }
}
