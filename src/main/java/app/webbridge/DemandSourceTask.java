/*
 * Runnable that reads demandSourceName from the JSON payload and passes it, with the controller's
 * b value, to the callback's b method.
 */
package app.webbridge;

import com.ironsource.sdk.controller.n_2;
import com.ironsource.w2;

import org.json.JSONObject;

    public final class DemandSourceTask implements Runnable {
        public final n_2 controller;
        public final w2 callback;
        public final JSONObject payload;

        public DemandSourceTask(n_2 controller, w2 callback, JSONObject payload) {
            this.controller = controller;
            this.callback = callback;
            this.payload = payload;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // optString gives an empty string when the key is missing, so the callback still runs
            // instead of failing.
            String name = this.payload.optString("demandSourceName");
            this.callback.b(name, this.controller.b);
        }
    }
