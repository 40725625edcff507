/*
 * A cb_2 subclass whose a() calls manager.I() on the p1_2 passed in, so the call happens whenever
 * cb_2 invokes a().
 */
package app.callbacks;

import com.ironsource.cb_2;
import com.ironsource.p1_2;

public final class PauseManagerTask extends cb_2 {

    public final p1_2 manager;

    public PauseManagerTask(p1_2 adsManager) {
        this.manager = adsManager;
    }

    @Override
    public final void a() {
        this.manager.I();
    }
}
