package app.consent;

import android.app.Application;

/**
 * Storage of the consent form's own data for the application.
 */
public final class ConsentStorage {

    public final Application application;

    /**
     * Holds the application only; nothing is read at construction.
     */
    public ConsentStorage(Application application) {
        this.application = application;
    }
}
