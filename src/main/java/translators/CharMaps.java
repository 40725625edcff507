/*
 * Re-exposes the commons-text EntityArrays tables as constants in escape and unescape pairs, so
 * escapers can be built from these names. Each field refers to the library's own map.
 */
package translators;

import java.util.Map;

import org.apache.commons.text.translate.EntityArrays;

/**
 * The escape tables and their inverses: Java control chars, basic XML entities, &amp;apos;,
 * ISO-8859-1 (Latin-1) entities and the HTML 4.0 extended entities.
 */
public abstract class CharMaps {
    /**
     * Maps control characters such as tab and newline to their backslash forms, like \t and \n.
     */
    public static final Map<CharSequence, CharSequence> CTRL_CHARS_ESCAPE = EntityArrays.JAVA_CTRL_CHARS_ESCAPE;
    public static final Map<CharSequence, CharSequence> CTRL_CHARS_UNESCAPE = EntityArrays.JAVA_CTRL_CHARS_UNESCAPE;
    public static final Map<CharSequence, CharSequence> BASIC_ESCAPE = EntityArrays.BASIC_ESCAPE;
    public static final Map<CharSequence, CharSequence> BASIC_UNESCAPE = EntityArrays.BASIC_UNESCAPE;
    public static final Map<CharSequence, CharSequence> APOS_ESCAPE = EntityArrays.APOS_ESCAPE;
    public static final Map<CharSequence, CharSequence> APOS_UNESCAPE = EntityArrays.APOS_UNESCAPE;
    /**
     * Keys are the Latin-1 characters from 160 to 255; values are their named HTML entities.
     */
    public static final Map<CharSequence, CharSequence> LATIN1_ESCAPE = EntityArrays.ISO8859_1_ESCAPE;
    public static final Map<CharSequence, CharSequence> LATIN1_UNESCAPE = EntityArrays.ISO8859_1_UNESCAPE;
    public static final Map<CharSequence, CharSequence> EXTENDED_ESCAPE = EntityArrays.HTML40_EXTENDED_ESCAPE;
    public static final Map<CharSequence, CharSequence> EXTENDED_UNESCAPE = EntityArrays.HTML40_EXTENDED_UNESCAPE;
}
