/*
 * Each get() call reads the application and the consent settings from the two providers given at
 * construction, passes the shared ConfigDefaults.DEFAULTS through qt0.D, and returns a new
 * IncludedLayouts built from all three.
 */
package app.consent;

import android.app.Application;

import com.google.android.gms.internal.ads.qt0;

import common.IncludedLayouts;

public final class AppConfigProvider implements Supplier {

    public final Provider application;
    public final Provider storeProvider;

    public AppConfigProvider(ApplicationProvider applicationProvider, Provider consentSettingsProvider) {
        application = applicationProvider;
        storeProvider = consentSettingsProvider;
    }

    @Override
    public final IncludedLayouts get() {
        Application app = (Application) application.get();
        ConsentSettings store = (ConsentSettings) storeProvider.get();
        LayoutConfig defaults = ConfigDefaults.DEFAULTS;
        qt0.D(defaults);
        return new IncludedLayouts(app, store, defaults, 0);
    }

}
