package config

import java.util.regex.Pattern

/**
 * Parses remote config values; [pattern] matches a boolean "true" value.
 */
object ConfigParser {
    /**
     * The whole value must match, in any case: "Yes" matches, "yes please" does not.
     */
    @JvmField
    val pattern: Pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE)
}
