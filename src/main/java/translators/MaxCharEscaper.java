package translators;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.text.translate.JavaUnicodeEscaper;

/**
 * Writes a code point below 32 or above max as a \\uXXXX escape (a surrogate pair for code points
 * above 0xFFFF).
 */
public final class MaxCharEscaper extends Escaper {
    public final JavaUnicodeEscaper escaper;

    public MaxCharEscaper(int max) {
        // Code points from 32 to max, both included, pass through; e.g. max 0x7E keeps printable
        // ASCII.
        this.escaper = JavaUnicodeEscaper.outsideOf(32, max);
    }

    @Override
    public final int translate(String input, int index, StringWriter out) throws IOException {
        return escaper.translate(input, index, out);
    }
}
