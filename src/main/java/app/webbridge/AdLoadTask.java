/*
 * Wraps a deferred call on the controller's b field so it can be posted and run later. b is read
 * when the task runs, not when it is built, so a b cleared in between makes the task do nothing.
 */
package app.webbridge;

import com.ironsource.h3_2;
import com.ironsource.sdk.controller.e_2;
import com.ironsource.sdk.controller.k_2;
import com.ironsource.w2;

import java.util.Map;

    public final class AdLoadTask implements Runnable {
        public final e_2 controller;
        public final h3_2 request;
        public final Map payload;
        public final w2 callback;

        public AdLoadTask(e_2 controller, h3_2 request, Map payload, w2 callback) {
            this.controller = controller;
            this.request = request;
            this.payload = payload;
            this.callback = callback;
        }

        @Override // java.lang.Runnable
        public final void run() {
            k_2 delegate = this.controller.b;
            if (delegate != null) {
                delegate.a(this.request, this.payload, this.callback);
            }
        }
    }
