/*
 * Calls onOfferwallClosed on manager.c when run; there is no null check, so manager.c must be set
 * by then.
 */
package app.callbacks;

import com.ironsource.q8_2;

public final class OfferwallClosedTask implements Runnable {

    public final q8_2 manager;

    public OfferwallClosedTask(q8_2 offerwallManager) {
        this.manager = offerwallManager;
    }

    @Override
    public final void run() {
        this.manager.c.onOfferwallClosed();
    }
}
