/*
 * Runnable that forwards the source name, placement name, request and callback, in that order, to
 * the four-argument method of the controller's b object.
 */
package app.webbridge;

import com.ironsource.h3_2;
import com.ironsource.sdk.controller.e_2;
import com.ironsource.sdk.controller.k_2;
import com.ironsource.v2_2;

    public final class ShowAdTask implements Runnable {
        public final e_2 controller;
        public final String sourceName;
        public final String placementName;
        public final h3_2 request;
        public final v2_2 callback;

        public ShowAdTask(e_2 controller, String sourceName, String placementName, h3_2 request, v2_2 callback) {
            this.controller = controller;
            this.sourceName = sourceName;
            this.placementName = placementName;
            this.request = request;
            this.callback = callback;
        }

        @Override // java.lang.Runnable
        public final void run() {
            k_2 delegate = this.controller.b;
            // Without a b object the call is dropped. This task then never reaches the callback,
            // so whoever waits on it gets no reply from here.
            if (delegate != null) {
                delegate.a(this.sourceName, this.placementName, this.request, this.callback);
            }
        }
    }
