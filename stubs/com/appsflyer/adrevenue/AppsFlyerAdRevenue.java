// Stand-in for com.appsflyer:adrevenue (AppsFlyerAdRevenue), which no registry here serves.
// Holds the application it was initialised with; the app calls only initialize(Builder(app).build()).
package com.appsflyer.adrevenue;

import android.app.Application;

public final class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue instance;
    private final Application application;

    private AppsFlyerAdRevenue(Application application) {
        this.application = application;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    public static final class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(application);
        }
    }
}
