package util;

import com.ironsource.mediationsdk.logger.IronLog;

public abstract class HashBuilder {

    /**
     * Appends text and the closing char to the builder and returns the built string.
     */
    public static String appendAndBuild(StringBuilder builder, String text, char end) {
        // Both append methods change the caller's builder, so the appended text stays in it
        // afterwards.
        return builder.append(text).append(end).toString();
    }

    /**
     * Appends the value to the builder and logs the text on the given channel.
     */
    public static void appendAndLog(StringBuilder builder, Object value, IronLog log) {
        log.info(builder.append(value).toString());
    }

    /** The tag followed by the value, as one string. */
    public static String build(String tag, String value) {
        return new StringBuilder(tag).append(value).toString();
    }
}
