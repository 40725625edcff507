/*
 * Runnable that takes a name from the request through h() and reports it, with the controller's b
 * value, through the callback's c method. This is the same call ReportNameTask makes with a fixed
 * string.
 */
package app.webbridge;

import com.ironsource.h3_2;
import com.ironsource.sdk.controller.n_2;
import com.ironsource.w2;

    public final class ReportRequestTask implements Runnable {
        public final n_2 controller;
        public final w2 callback;
        public final h3_2 request;

        public ReportRequestTask(n_2 controller, w2 callback, h3_2 request) {
            this.controller = controller;
            this.callback = callback;
            this.request = request;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // The name is read when the task runs, so it reflects the request as it is at that
            // moment.
            String name = this.request.h();
            this.callback.c(name, this.controller.b);
        }
    }
