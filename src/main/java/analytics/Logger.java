/*
 * Writes measurement log lines under the tag "FA": each Level fixes one Android log priority, and
 * safeId wraps an id so that it prints as a placeholder, not its value.
 */
package analytics;

import android.util.Log;

/**
 * The measurement log, by level.
 */
public class Logger {
    public final Level verbose = new Level(Log.VERBOSE);
    public final Level error = new Level(Log.ERROR);

    public static SafeId safeId(String id) {
        return id == null ? null : new SafeId(id);
    }

    public static class Level {
        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        /**
         * Joins the parts in order with ", " between them, so log("a", 3) writes "a, 3"; a null
         * part prints as "null".
         */
        public void log(Object... parts) {
            StringBuilder message = new StringBuilder();
            for (Object part : parts) {
                if (message.length() > 0) message.append(", ");
                message.append(part);
            }
            Log.println(priority, "FA", message.toString());
        }
    }
}
