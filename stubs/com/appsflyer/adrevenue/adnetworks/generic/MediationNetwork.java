// Stand-in for com.appsflyer:adrevenue (mediation networks), which no registry here serves.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    ironsource, applovinmax, googleadmob, fyber, appodeal, Admost, Topon, Tradplus, Yandex, chartboost, Unity
}
