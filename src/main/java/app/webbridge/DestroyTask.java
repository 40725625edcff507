/*
 * Destroys whatever the controller's b field holds and then nulls it. Tasks that null-check b
 * afterwards skip their work.
 */
package app.webbridge;

import com.ironsource.sdk.controller.e_2;
import com.ironsource.sdk.controller.k_2;

    public final class DestroyTask implements Runnable {
        public final e_2 controller;

        public DestroyTask(e_2 controller) {
            this.controller = controller;
        }

        @Override // java.lang.Runnable
        public final void run() {
            e_2 controller = this.controller;
            k_2 delegate = controller.b;
            if (delegate != null) {
                // A second run is harmless, since it finds b already null.
                delegate.destroy();
                controller.b = null;
            }
        }
    }
