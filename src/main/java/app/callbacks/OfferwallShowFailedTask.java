/*
 * Passes the stored error to onOfferwallShowFailed on manager.c. There is no null check, so a null
 * manager.c throws when the task runs.
 */
package app.callbacks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.q8_2;

public final class OfferwallShowFailedTask implements Runnable {


    public final q8_2 manager;
    public final IronSourceError error;

    public OfferwallShowFailedTask(q8_2 offerwallManager, IronSourceError ironSourceError) {
        this.manager = offerwallManager;
        this.error = ironSourceError;
    }

    @Override
    public final void run() {
        this.manager.c.onOfferwallShowFailed(this.error);
    }
}
