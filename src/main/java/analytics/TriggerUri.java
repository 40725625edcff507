package analytics;

/**
 * A stored trigger URI with its source and time.
 */
public class TriggerUri {
    /**
     * All fields are final, so a stored trigger URI cannot change.
     */
    public final int source;
    public final long timestampMillis;
    public final String uri;

    public TriggerUri(int source, long timestampMillis, String uri) {
        this.source = source;
        this.timestampMillis = timestampMillis;
        this.uri = uri;
    }
}
