// Stand-in for com.appsflyer:adrevenue (ad event types), which no registry here serves.
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdNetworkEventType {
    BANNER, NATIVE, INTERSTITIAL, APP_OPEN, REWARDED
}
