// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the registry of ad view holders by key.
package com.ironsource;

import java.util.HashMap;
import java.util.Map;

public class d6_2 {
    public final Map<String, x5_2> a = new HashMap<>();
}
