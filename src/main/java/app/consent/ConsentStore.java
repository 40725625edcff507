package app.consent;

import android.app.Application;

/**
 * Where the consent answers of the application are kept.
 */
public final class ConsentStore {

    public final Application application;

    /**
     * Holds the application only; nothing is read at construction.
     */
    public ConsentStore(Application application) {
        this.application = application;
    }
}
