/*
 * Forwards each RatingBase delivery to the stored controller's h method.
 */
package app.webbridge;

import com.ironsource.e6_2;
import com.ironsource.h3_2;
import com.ironsource.sdk.controller.u_2;

    public final class RelayResultHandler implements RatingBase {
        public final u_2 controller;

        public RelayResultHandler(u_2 controller) {
            this.controller = controller;
        }

        @Override
        public final void deliver(String event, e6_2.e_2 phase, h3_2 payload) {
            int unused = u_2.b0;
            // Nothing is changed on the way through: the same event string, phase and payload
            // reach h.
            this.controller.h(event, phase, payload);
        }
    }
