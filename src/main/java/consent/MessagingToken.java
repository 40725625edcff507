package consent;

/**
 * Holds the messaging token that TokenBridge hands to the page.
 */
public final class MessagingToken {
    /**
     * Mutable, and null until a token has been stored.
     */
    public String value;
}
