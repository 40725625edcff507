package translators;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.apache.commons.text.translate.LookupTranslator;

/**
 * Replaces the longest key of the map found at the index by its value.
 */
public final class LookupEscaper extends Escaper {
    public final LookupTranslator lookup;

    public LookupEscaper(Map<CharSequence, CharSequence> lookupMap) {
        this.lookup = new LookupTranslator(lookupMap);
    }

    @Override
    public final int translate(String input, int index, StringWriter out) throws IOException {
        // Keys are tried from the longest length down, so the longest match wins; an empty map
        // never applies.
        return lookup.translate(input, index, out);
    }
}
