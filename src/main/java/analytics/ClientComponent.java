package analytics;

import android.os.Looper;

/**
 * A measurement component that must be used on its worker thread.
 */
public class ClientComponent {
    public Object owner;
    public boolean initialized;
    public Looper workerLooper;

    public void checkOnWorkerThread() {
        // With no worker looper set, the check passes on any thread.
        if (workerLooper != null && Looper.myLooper() != workerLooper) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
