/*
 * Acts as one of three decoders, chosen by the variant fixed at construction: 0 strips backslashes
 * from a whole string, 1 decodes a backslash octal escape, and any other value decodes a
 * backslash-u escape. Each call writes the decoded text to the writer and returns how much input
 * it used, where 0 means nothing matched at the index. Escapers uses variants 1 and 2 ahead of
 * lookup tables in UNESCAPE_XSI, and variant 0 alone.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;

import translators.Escaper;

public final class UnescapeTranslator extends Escaper {
    public final int variant;

    public UnescapeTranslator(int i) {
        this.variant = i;
    }

    @Override
    public final int translate(String string, int i, StringWriter writer) throws IOException {
        switch (this.variant) {
            case 0:
                // copies the input without its backslashes, keeping each escaped character
                if (i != 0) {
                    // This variant consumes the whole input in one call, so it accepts only a
                    // start index of 0.
                    throw new IllegalStateException("XsiUnescaper should never reach the [1] index");
                }

                String input = string.toString();
                int i2 = 0;
                int i4 = 0;
                while (true) {
                    i2 = input.indexOf(92, i2);
                    if (i2 == -1) {
                        if (i4 < input.length()) {
                            writer.write(input.substring(i4));
                        }
                        // Reports the whole input as consumed. A backslash at the very end is
                        // dropped, because its next segment starts past the end.
                        return Character.codePointCount(string, 0, string.length());
                    }
                    if (i2 > i4) {
                        writer.write(input.substring(i4, i2));
                    }
                    // The character after the backslash starts the next kept segment, and the
                    // search skips past it. For a\\b (a, two backslashes, b), "a" is written, then
                    // "\b".
                    i4 = i2 + 1;
                    i2 += 2;
                }
            case 1:
                // octal escape of up to three digits
                int pos;
                // Counts the characters after index i.
                int length = string.length() - i - 1;
                StringBuilder stringBuilder = new StringBuilder();
                if (string.charAt(i) == '\\' && length > 0) {
                    pos = i + 1;
                    char charAt = string.charAt(pos);
                    if (charAt >= '0' && charAt <= '7') {
                        pos = i + 2;
                        int thirdPos = i + 3;
                        stringBuilder.append(string.charAt(i + 1));
                        if (length > 1) {
                            char charAt2 = string.charAt(pos);
                            if (charAt2 >= '0' && charAt2 <= '7') {
                                stringBuilder.append(string.charAt(pos));
                                if (length > 2) {
                                    charAt2 = string.charAt(pos - 1);
                                    // A third digit is read only when the first digit is 0-3,
                                    // which keeps the value at most 0377 (255). For \477 only "47"
                                    // is read, and 3 is returned.
                                    if (charAt2 >= '0' && charAt2 <= '3') {
                                        char charAt3 = string.charAt(thirdPos);
                                        if (charAt3 >= '0' && charAt3 <= '7') {
                                            stringBuilder.append(string.charAt(thirdPos));
                                        }
                                    }
                                }
                            }
                        }
                        // The octal text is written as one char; for \101, octal 101 is 65, which
                        // is 'A'.
                        writer.write(Integer.parseInt(stringBuilder.toString(), 8));
                        // The consumed count is the number of digits plus one for the backslash.
                        pos = stringBuilder.length() + 1;
                    } else {
                        pos = 0;
                    }
                } else {
                    pos = 0;
                }
                return pos;
            default:
                // unicode escape: backslash, one or more 'u', optional '+', four hex digits
                if (string.charAt(i) != '\\' || i + 1 >= string.length() || string.charAt(i + 1) != 'u') {
                    return 0;
                }
                int prefixLength = 2;
                // Any number of repeated 'u' characters is accepted before the digits.
                while (i + prefixLength < string.length() && string.charAt(i + prefixLength) == 'u') {
                    prefixLength++;
                }
                if (i + prefixLength < string.length() && string.charAt(i + prefixLength) == '+') {
                    prefixLength++;
                }
                int start = i + prefixLength;
                int end = start + 4;
                // Fewer than four characters after the prefix is an error, not a non-match.
                if (end > string.length()) {
                    throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '" + string.subSequence(i, string.length()) + "' due to end of CharSequence");
                }
                CharSequence subSequence = string.subSequence(start, end);
                try {
                    writer.write((char) Integer.parseInt(subSequence.toString(), 16));
                    return prefixLength + 4;
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Unable to parse unicode value: " + subSequence, e);
                }
        }
    }

}
