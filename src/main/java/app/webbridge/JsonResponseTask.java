/*
 * Runnable that hands a JSON payload and a callback to the object in the controller's b field, if
 * one is set when it runs.
 */
package app.webbridge;

import com.ironsource.sdk.controller.e_2;
import com.ironsource.sdk.controller.k_2;
import com.ironsource.v2_2;

import org.json.JSONObject;

    public final class JsonResponseTask implements Runnable {
        public final e_2 controller;
        public final JSONObject payload;
        public final v2_2 callback;

        public JsonResponseTask(e_2 controller, JSONObject payload, v2_2 callback) {
            this.controller = controller;
            this.payload = payload;
            this.callback = callback;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Read at run time, so if DestroyTask has already cleared b, the payload is dropped
            // and the callback is not invoked from here.
            k_2 delegate = this.controller.b;
            if (delegate != null) {
                delegate.a(this.payload, this.callback);
            }
        }
    }
