// Stand-in for ironSource (not served): a loaded native ad's texts.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
    public String title;
    public String body;
    public String callToAction;
}
