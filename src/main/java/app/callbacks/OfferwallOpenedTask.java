/*
 * Calls onOfferwallOpened on manager.c when run; there is no null check, so that listener must
 * already be set.
 */
package app.callbacks;

import com.ironsource.q8_2;

public final class OfferwallOpenedTask implements Runnable {

    public final q8_2 manager;

    public OfferwallOpenedTask(q8_2 offerwallManager) {
        this.manager = offerwallManager;
    }

    @Override
    public final void run() {
        this.manager.c.onOfferwallOpened();
    }
}
