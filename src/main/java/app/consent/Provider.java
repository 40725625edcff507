package app.consent;

/**
 * Gives one object of the consent feature when asked.
 */
public interface Provider {
    /**
     * May give a new object on each call; Memoizer makes it give the same one every time.
     */
    Object get();
}
