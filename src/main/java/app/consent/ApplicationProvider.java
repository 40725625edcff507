package app.consent;

import android.app.Application;

/**
 * Gives the application the consent feature was created with.
 */
public final class ApplicationProvider implements Provider {

    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }

    /**
     * Returns the same application on every call; nothing is built.
     */
    @Override
    public final Object get() {
        return application;
    }
}
