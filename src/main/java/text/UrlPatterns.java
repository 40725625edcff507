package text;

import java.util.regex.Pattern;

/**
 * URL patterns of the tweet composer's length count. VALID_URL's groups: 2 the character before the
 * URL, 3 the URL, 4 its scheme.
 */
public final class UrlPatterns {
    private UrlPatterns() {
    }

    /**
     * Group 2 is the start or a char that is not a letter, digit, @, $ or #, so URLs inside words
     * or after @ and # don't match.
     */
    public static final Pattern VALID_URL = Pattern.compile(
            "(([^\\p{L}\\p{N}@$#]|^)((https?://)?(?:[\\p{L}\\p{N}][\\p{L}\\p{N}-]*\\.)+\\p{L}{2,}(?::\\d+)?(?:/[^\\s]*)?))",
            Pattern.CASE_INSENSITIVE);

    /** A character before a scheme-less URL that makes it part of another word. */
    public static final Pattern INVALID_PRECEDING_CHARS = Pattern.compile("[-_./]$");

    /** A t.co link: whatever follows its path is not part of it. */
    public static final Pattern VALID_URL_PREFIX = Pattern.compile("^https?://t\\.co/[a-z0-9]+", Pattern.CASE_INSENSITIVE);
}
