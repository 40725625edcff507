/*
 * Chains several escapers into one, so a single translate pass can apply many tables.
 */
package translators;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Tries each escaper in order; the first that consumes input wins.
 */
public final class CompositeEscaper extends Escaper {
    public final Escaper[] escapers;

    public CompositeEscaper(Escaper[] escapers) {
        // Cloning the array keeps later changes to the caller's array out; the escapers themselves
        // are shared.
        this.escapers = escapers.clone();
    }

    @Override
    public final int translate(String input, int index, StringWriter out) throws IOException {
        for (Escaper escaper : escapers) {
            int consumed = escaper.translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        // This is also the result for an empty array.
        return 0;
    }
}
