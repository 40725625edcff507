package app.consent;

/**
 * The consent component's controller, holding the application, its storage and settings providers.
 */
public final class ConsentController {
    public final Provider applicationProvider;
    public final Provider storageProvider;
    public final Provider settingsProvider;

    /**
     * Only stores the providers; none of them is asked for anything here.
     */
    public ConsentController(ApplicationProvider applicationProvider, StorageProvider storageProvider, Provider settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }
}
