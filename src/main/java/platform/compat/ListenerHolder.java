/*
 * Holds one DispatchListener. setListener waits while busy and returns early for the same
 * listener. When attached, it calls a new non-null listener's onAvailable after leaving the lock.
 */
package platform.compat;

public final class ListenerHolder {
    public DispatchListener listener;
    public boolean attached;
    public boolean busy;

    public final void setListener(DispatchListener listener) {
        synchronized (this) {
            while (busy) try {
                wait();
            } catch (InterruptedException e) {}
            if (this.listener == listener)
                return;
            this.listener = listener;
            if (!attached || listener == null)
                return;
        }
        listener.onAvailable();
    }
}
