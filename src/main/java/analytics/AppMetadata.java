package analytics;

/**
 * The app a measurement request is for.
 */
public class AppMetadata {
    /**
     * Final, so one metadata instance always names the same app.
     */
    public final String appId;

    public AppMetadata(String appId) {
        this.appId = appId;
    }
}
