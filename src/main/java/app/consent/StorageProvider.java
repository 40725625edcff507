/*
 * Each get() call reads the application from its provider and returns a new ConsentStorage built
 * from it.
 */
package app.consent;

import android.app.Application;

public final class StorageProvider implements Supplier {

    public final Provider applicationProvider;

    public StorageProvider(ApplicationProvider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final ConsentStorage get() {
        Application application = (Application) applicationProvider.get();
        return new ConsentStorage(application);
    }
}
