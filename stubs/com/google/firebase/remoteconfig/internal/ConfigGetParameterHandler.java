// Stand-in for com.google.firebase:firebase-config (ConfigGetParameterHandler), which no registry here serves: reads
// a parameter from the active set, then from the defaults.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;
import java.util.regex.Pattern;
import org.json.JSONException;

public final class ConfigGetParameterHandler {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final ConfigCacheClient activeCache = new ConfigCacheClient();
    private final ConfigCacheClient defaultsCache = new ConfigCacheClient();

    public ConfigCacheClient getActiveCache() {
        return activeCache;
    }

    public ConfigCacheClient getDefaultsCache() {
        return defaultsCache;
    }

    public static ConfigContainer getContainer(ConfigCacheClient cache) {
        return cache.get();
    }

    public static String getString(ConfigCacheClient cache, String key) {
        ConfigContainer container = cache.get();
        if (container == null) {
            return null;
        }
        try {
            return container.getValues().getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /** No personalization listeners are registered here, so a read is not passed on. */
    public void onValueRead(ConfigContainer container, String key) {
    }

    public static void logMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
