package app.consent;

/**
 * Where the consent component reads its form configuration, through the SDK bridge and settings.
 */
public final class ConsentRepository {
    public final Provider sdkBridgeProvider;
    public final Provider configProvider;
    public final Provider settingsProvider;

    /**
     * The providers are stored, not called, so building this loads no configuration and no SDK
     * bridge.
     */
    public ConsentRepository(Provider sdkBridgeProvider, AppConfigProvider configProvider, Provider settingsProvider) {
        this.sdkBridgeProvider = sdkBridgeProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }
}
