/*
 * Runnable that passes a JSON payload to the controller's b object when it runs.
 */
package app.webbridge;

import com.ironsource.sdk.controller.e_2;
import com.ironsource.sdk.controller.k_2;

import org.json.JSONObject;

    public final class JsonTask implements Runnable {
        public final e_2 controller;
        public final JSONObject payload;

        public JsonTask(e_2 controller, JSONObject payload) {
            this.controller = controller;
            this.payload = payload;
        }

        @Override // java.lang.Runnable
        public final void run() {
            k_2 delegate = this.controller.b;
            // The null check covers a b that was never set or was already destroyed. In that case
            // the payload is dropped silently.
            if (delegate != null) {
                delegate.a(this.payload);
            }
        }
    }
