package app.task;

/**
 * A billing response code with its debug message.
 */
public class BillingResult {
    /**
     * 0 is success; -1 means the service connection dropped and 6 an internal error.
     */
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static BillingResultBuilder newBuilder() {
        return new BillingResultBuilder();
    }
}
