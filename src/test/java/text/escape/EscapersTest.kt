package text.escape

import org.junit.Assert.assertEquals
import org.junit.Test

class EscapersTest {
    @Test
    fun unescapeXsiReadsOctalUnicodeControlAndBackslashEscapes() {
        assertEquals("AB\n\\\"'", Escapers.UNESCAPE_XSI.translate("\\101\\u0042\\n\\\\\\\"\\'"))
        // An octal escape ends at the first non-octal digit, so 8 stays literal after NUL.
        assertEquals("\u0000" + "8", Escapers.UNESCAPE_XSI.translate("\\08"))
        // At most three octal digits: 377 is 255, U+00FF.
        assertEquals("\u00ff", Escapers.UNESCAPE_XSI.translate("\\377"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun shortUnicodeEscapeThrows() {
        Escapers.UNESCAPE_XSI.translate("\\u12")
    }

    @Test
    fun unescapeBackslashKeepsTheEscapedChar() {
        // A trailing lone backslash is dropped.
        assertEquals("ab\\c", Escapers.UNESCAPE_BACKSLASH.translate("a\\b\\\\c\\"))
    }

    @Test
    fun quotedTablesReplaceEntities() {
        assertEquals("<\u00e9>&", Escapers.ESCAPE_QUOTED.translate("&lt;&eacute;&gt;&amp;"))
        assertEquals("\u03b1'", Escapers.ESCAPE_ALT_QUOTED.translate("&alpha;'"))
        assertEquals("'&eacute;", Escapers.ESCAPE_SHELL_WORD.translate("&apos;&eacute;"))
    }
}
