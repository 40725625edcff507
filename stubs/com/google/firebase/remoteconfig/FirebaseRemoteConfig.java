// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfig), which no registry here serves.
// There is no Remote Config backend here: a fetch finishes with no published values, activate makes the fetched set
// active, and every read answers from the active values first, then from the defaults it was given.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final ConfigGetParameterHandler parameterHandler = new ConfigGetParameterHandler();
    private Map<String, Object> fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        parameterHandler.getDefaultsCache().put(new ConfigContainer(new HashMap<>(values)));
        return Tasks.forResult(null);
    }

    /**
     * The interval is ignored here; Firebase serves a cached fetch when called sooner.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched = new HashMap<>();
        return Tasks.forResult(null);
    }

    /** Answers true when a fetched set was made active. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        parameterHandler.getActiveCache().put(new ConfigContainer(fetched));
        fetched = null;
        return Tasks.forResult(true);
    }

    public ConfigGetParameterHandler getParameterHandler() {
        return parameterHandler;
    }

    private synchronized String value(String key) {
        String v = ConfigGetParameterHandler.getString(parameterHandler.getActiveCache(), key);
        return v != null ? v : ConfigGetParameterHandler.getString(parameterHandler.getDefaultsCache(), key);
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        return v != null && v.matches("(?i)1|true|t|yes|y|on");
    }

    /**
     * Unparsable active values give 0 here, skipping the defaults; Firebase falls back to them.
     */
    public long getLong(String key) {
        String v = value(key);
        try {
            return v == null ? 0L : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        String v = value(key);
        try {
            return v == null ? 0.0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
