package util;

public abstract class HashBuilder {

    /**
     * Appends text and the closing char to the builder and returns the built string.
     */
    public static String appendAndBuild(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
