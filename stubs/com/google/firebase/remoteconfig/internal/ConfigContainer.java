// Stand-in for com.google.firebase:firebase-config (ConfigContainer), which no registry here serves: one set of
// config values.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import org.json.JSONObject;

public final class ConfigContainer {
    private final JSONObject values;

    public ConfigContainer(Map<String, Object> map) {
        values = new JSONObject(map);
    }

    public JSONObject getValues() {
        return values;
    }
}
