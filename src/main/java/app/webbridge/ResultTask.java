/*
 * Runnable that gives a single h3_2 argument to the controller's b object when it runs.
 */
package app.webbridge;

import com.ironsource.h3_2;
import com.ironsource.sdk.controller.e_2;
import com.ironsource.sdk.controller.k_2;

    public final class ResultTask implements Runnable {
        public final e_2 controller;
        public final h3_2 callback;

        public ResultTask(e_2 controller, h3_2 callback) {
            this.controller = controller;
            this.callback = callback;
        }

        @Override // java.lang.Runnable
        public final void run() {
            k_2 delegate = this.controller.b;
            // Skipped when b is null, so a task that runs after DestroyTask makes no call.
            if (delegate != null) {
                delegate.a(this.callback);
            }
        }
    }
