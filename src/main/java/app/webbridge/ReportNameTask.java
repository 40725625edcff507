/*
 * Runnable that passes a stored string and the controller's b value to the callback's c method.
 */
package app.webbridge;

import com.ironsource.sdk.controller.n_2;
import com.ironsource.w2;

    public final class ReportNameTask implements Runnable {
        public final n_2 controller;
        public final w2 callback;
        public final String value;

        public ReportNameTask(n_2 controller, w2 callback, String value) {
            this.controller = controller;
            this.callback = callback;
            this.value = value;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // No null check guards controller.b here, so whatever it holds at run time, null
            // included, goes to the callback.
            this.callback.c(this.value, this.controller.b);
        }
    }
