// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the device info lookup.
package com.ironsource;

import android.content.Context;
import android.os.Build;
import org.json.JSONException;
import org.json.JSONObject;

public final class k3_2 {
    /** The device's basic info. */
    public static JSONObject a(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("packageName", context.getPackageName());
        info.put("sdkInt", Build.VERSION.SDK_INT);
        return info;
    }
}
