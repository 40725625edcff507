// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the callback of a device info lookup.
package com.ironsource;

import org.json.JSONObject;

public interface nc_2 {
    void a(JSONObject info);
}
