/*
 * Each get() call builds a new object from the application: type 0 yields ConsentSettings and any
 * other type yields ConsentStore.
 */
package app.consent;

import android.app.Application;

public final class ComponentProvider implements Supplier {

    public final int type;
    public final Provider applicationProvider;

    public ComponentProvider(ApplicationProvider applicationProvider, int i) {
        this.type = i;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        int n = this.type;
        Provider holderProvider = this.applicationProvider;
        switch (n) {
            case 0: {
                Application application = (Application) holderProvider.get();
                return new ConsentSettings(application);
            }
            // Every type other than 0, negatives included, ends here; AppComponent passes 0, so it
            // receives ConsentSettings.
            default: {
                Application application = (Application) holderProvider.get();
                return new ConsentStore(application);
            }
        }
    }
}
