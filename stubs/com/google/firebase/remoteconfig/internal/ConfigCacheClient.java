// Stand-in for com.google.firebase:firebase-config (ConfigCacheClient), which no registry here serves: holds the
// current container of one config set (active or defaults) in memory.
package com.google.firebase.remoteconfig.internal;

public final class ConfigCacheClient {
    private ConfigContainer container;

    public synchronized ConfigContainer get() {
        return container;
    }

    public synchronized void put(ConfigContainer container) {
        this.container = container;
    }
}
