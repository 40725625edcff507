/*
 * Same shape as AdLoadTask but with a v2_2 callback. It forwards the request, map payload and
 * callback to the controller's b object at run time.
 */
package app.webbridge;

import com.ironsource.h3_2;
import com.ironsource.sdk.controller.e_2;
import com.ironsource.sdk.controller.k_2;
import com.ironsource.v2_2;

import java.util.Map;

    public final class MapResultTask implements Runnable {
        public final e_2 controller;
        public final h3_2 request;
        public final Map payload;
        public final v2_2 callback;

        public MapResultTask(e_2 controller, h3_2 request, Map payload, v2_2 callback) {
            this.controller = controller;
            this.request = request;
            this.payload = payload;
            this.callback = callback;
        }

        @Override // java.lang.Runnable
        public final void run() {
            k_2 delegate = this.controller.b;
            // b is fetched when the task runs. A b set after posting is still used, and one
            // cleared after posting means no call is made.
            if (delegate != null) {
                delegate.a(this.request, this.payload, this.callback);
            }
        }
    }
