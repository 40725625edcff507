/*
 * Wraps the commons-text unpaired surrogate remover. At a lone surrogate it writes nothing and
 * consumes one code point, so Escaper.translate(String) drops that surrogate; anywhere else it
 * returns 0 and the text is copied unchanged.
 */
package translators;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.text.translate.UnicodeUnpairedSurrogateRemover;

/**
 * Drops unpaired surrogates. The int argument is unused.
 */
public final class CodePointEscaper extends Escaper {
    public final UnicodeUnpairedSurrogateRemover remover = new UnicodeUnpairedSurrogateRemover();

    public CodePointEscaper(int unused) {
    }

    @Override
    public final int translate(String input, int index, StringWriter out) throws IOException {
        return remover.translate(input, index, out);
    }
}
