/*
 * A cb_2 subclass whose a() calls manager.K() on the s1_2 it was built with, whenever cb_2 invokes
 * a().
 */
package app.callbacks;

import com.ironsource.cb_2;
import com.ironsource.s1_2;

public final class StopManagerTask extends cb_2 {

    public final s1_2 manager;

    public StopManagerTask(s1_2 managerHost) {
        this.manager = managerHost;
    }

    @Override
    public final void a() {
        this.manager.K();
    }
}
