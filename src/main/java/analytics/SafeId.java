package analytics;

/**
 * An id that is logged without its value.
 */
public class SafeId {
    public final String id;

    public SafeId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // The value never reaches the log; every SafeId prints the same placeholder.
        return "<redacted>";
    }
}
