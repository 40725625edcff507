package text;

/**
 * A URL found in a text, from start (inclusive) to end (exclusive).
 */
public final class UrlEntity {
    public final int start;
    /**
     * End is exclusive, so end - start is the URL's length in chars.
     */
    public final int end;
    public final String value;

    public UrlEntity(int start, int end, String value) {
        this.start = start;
        this.end = end;
        this.value = value;
    }
}
