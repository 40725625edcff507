package app.consent;

/**
 * Everything the consent form's layouts are built from: the application, preferences, settings,
 * events, the controller, the repository and the SDK bridge.
 */
public final class TrackInfo {
    public final Provider applicationProvider;
    public final Provider preferencesProvider;
    public final Provider settingsProvider;
    public final Provider eventsProvider;
    public final ConsentController controller;
    public final ConsentRepository repository;
    public final Provider sdkBridgeProvider;

    /**
     * Stores its arguments only. The controller and repository come already built, the other parts
     * as providers, so nothing is fetched here.
     */
    public TrackInfo(ApplicationProvider applicationProvider, Provider preferencesProvider, Provider settingsProvider, Provider eventsProvider,
            ConsentController controller, ConsentRepository repository, Provider sdkBridgeProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.eventsProvider = eventsProvider;
        this.controller = controller;
        this.repository = repository;
        this.sdkBridgeProvider = sdkBridgeProvider;
    }
}
