/*
 * With this escaper, Escaper.translate(String) copies every code point of the input unchanged.
 */
package translators;

import java.io.StringWriter;

/**
 * Never applies: consumes nothing.
 */
public final class NoopEscaper extends Escaper {
    @Override
    public final int translate(String input, int index, StringWriter out) {
        return 0;
    }
}
