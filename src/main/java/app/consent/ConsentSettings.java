package app.consent;

import android.app.Application;

/**
 * The consent settings of the application (what the user chose and when).
 */
public final class ConsentSettings {

    public final Application application;

    /**
     * Holds the application only; nothing is read at construction.
     */
    public ConsentSettings(Application application) {
        this.application = application;
    }
}
