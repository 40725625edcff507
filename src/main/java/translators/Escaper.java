package translators;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;

/**
 * Translates text a piece at a time: translate(input, index, out) writes the translation of the
 * text at index and returns how many code points it consumed, 0 when it does not apply there.
 */
public abstract class Escaper {

    public abstract int translate(String input, int index, StringWriter out) throws IOException;

    /**
     * Translates the whole input; where nothing applies, the code point is copied unchanged.
     */
    public final String translate(String input) {
        // Twice the input length as the initial capacity, since escaping usually lengthens text.
        StringWriter out = new StringWriter(input.length() * 2);
        int pos = 0;
        try {
            while (pos < input.length()) {
                int consumed = translate(input, pos, out);
                // Nothing applied: one code point is copied as is, both chars of a surrogate pair.
                if (consumed == 0) {
                    int codePoint = input.codePointAt(pos);
                    out.write(Character.toChars(codePoint));
                    pos += Character.charCount(codePoint);
                    continue;
                }
                // consumed counts code points, so each step moves one or two chars; the bound
                // stops at the end if consumed runs past it.
                for (int i = 0; i < consumed && pos < input.length(); i++) {
                    pos += Character.charCount(input.codePointAt(pos));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString();
    }
}
