package translators;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.text.translate.NumericEntityEscaper;

/**
 * Writes a code point between below and above, both included, as a numeric entity &amp;#N;.
 */
public final class RangeEscaper extends Escaper {
    public final NumericEntityEscaper escaper;

    public RangeEscaper(int below, int above) {
        // Both ends are included; e.g. between(0x7F, 0x9F) turns U+0080 into &#128;.
        this.escaper = NumericEntityEscaper.between(below, above);
    }

    @Override
    public final int translate(String input, int index, StringWriter out) throws IOException {
        return escaper.translate(input, index, out);
    }
}
