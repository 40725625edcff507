// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the banner listener holder (a: last ad info, b: legacy listener, c and d: LevelPlay listeners).
package com.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class f1_2 {
    public AdInfo a;
    public BannerListener b;
    public LevelPlayBannerListener c;
    public LevelPlayBannerListener d;
}
