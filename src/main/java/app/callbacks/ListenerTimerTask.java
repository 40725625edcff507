/*
 * A plain Runnable that calls holder.b.a() when run, so whatever executor or handler it is posted
 * to decides the thread and timing.
 */
package app.callbacks;

import com.ironsource.z_2;

public final class ListenerTimerTask implements Runnable {

    public final z_2 holder;

    public ListenerTimerTask(z_2 listenerHolder) {
        this.holder = listenerHolder;
    }

    @Override
    public final void run() {
        this.holder.b.a();
    }
}
