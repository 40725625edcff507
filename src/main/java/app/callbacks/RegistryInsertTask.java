/*
 * Creates an x5_2 from the provider and context, then stores it in registry.a under key. Because
 * construction happens inside run, the object is built on the thread that executes the task, not
 * on the one that created it. Each run builds a new x5_2, so running the task twice puts two
 * different holders under the same key in turn.
 */
package app.callbacks;

import android.content.Context;

import com.ironsource.c6_2;
import com.ironsource.d6_2;
import com.ironsource.x5_2;

public final class RegistryInsertTask implements Runnable {


    public final d6_2 registry;
    public final c6_2 provider;
    public final Context context;
    public final String key;

    public RegistryInsertTask(d6_2 providerRegistry, c6_2 adProvider, Context context, String key) {
        this.registry = providerRegistry;
        this.provider = adProvider;
        this.context = context;
        this.key = key;
    }

    @Override
    public final void run() {
        x5_2 adViewHolder = new x5_2(this.provider, this.context);
        d6_2 providerRegistry = this.registry;
        providerRegistry.a.put(this.key, adViewHolder);
    }
}
