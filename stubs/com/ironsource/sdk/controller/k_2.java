// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the web controller delegate.
package com.ironsource.sdk.controller;

import com.ironsource.h3_2;
import com.ironsource.v2_2;
import com.ironsource.w2;
import java.util.Map;
import org.json.JSONObject;

public interface k_2 {
    void a(h3_2 request, Map payload, w2 callback);

    void a(h3_2 request, Map payload, v2_2 callback);

    void a(String sourceName, String placementName, h3_2 request, v2_2 callback);

    void a(JSONObject payload, v2_2 callback);

    void a(JSONObject payload);

    void a(h3_2 request);

    void destroy();
}
