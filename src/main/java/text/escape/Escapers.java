package text.escape;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import translators.CharMaps;
import translators.CodePointEscaper;
import translators.CompositeEscaper;
import translators.Escaper;
import translators.LookupEscaper;
import translators.MaxCharEscaper;
import translators.NoopEscaper;
import translators.RangeEscaper;

public abstract class Escapers {

    public static final CompositeEscaper UNESCAPE_XSI;

    static {
        Map emptyMap = new HashMap();
        emptyMap.put("\"", "\\\"");
        emptyMap.put("\\", "\\\\");
        Map unmodifiableMap2 = Collections.unmodifiableMap(emptyMap);
        Map<CharSequence, CharSequence> charMap = CharMaps.CTRL_CHARS_ESCAPE;
        Escaper[] escapers = {new LookupEscaper(unmodifiableMap2), new LookupEscaper(charMap), new MaxCharEscaper(127)};
        List arrayList = new ArrayList();
        int i;
        // the null-filtered lists below are built but never used
        for (i = 0; i < 3; i++) {
            if (escapers[i] != null) {
                arrayList.add(escapers[i]);
            }
        }
        emptyMap = new HashMap();
        emptyMap.put("'", "\\'");
        emptyMap.put("\"", "\\\"");
        emptyMap.put("\\", "\\\\");
        emptyMap.put("/", "\\/");
        unmodifiableMap2 = Collections.unmodifiableMap(emptyMap);
        escapers = new Escaper[]{new LookupEscaper(unmodifiableMap2), new LookupEscaper(charMap), new MaxCharEscaper(127)};
        arrayList = new ArrayList();
        for (i = 0; i < 3; i++) {
            if (escapers[i] != null) {
                arrayList.add(escapers[i]);
            }
        }
        emptyMap = new HashMap();
        emptyMap.put("\"", "\\\"");
        emptyMap.put("\\", "\\\\");
        emptyMap.put("/", "\\/");
        unmodifiableMap2 = Collections.unmodifiableMap(emptyMap);
        escapers = new Escaper[]{new LookupEscaper(unmodifiableMap2), new LookupEscaper(charMap), new MaxCharEscaper(126)};
        arrayList = new ArrayList();
        for (i = 0; i < 3; i++) {
            if (escapers[i] != null) {
                arrayList.add(escapers[i]);
            }
        }
        unmodifiableMap2 = new HashMap();
        unmodifiableMap2.put("\u0000", "");
        unmodifiableMap2.put("\u0001", "");
        unmodifiableMap2.put("\u0002", "");
        unmodifiableMap2.put("\u0003", "");
        unmodifiableMap2.put("\u0004", "");
        unmodifiableMap2.put("\u0005", "");
        unmodifiableMap2.put("\u0006", "");
        unmodifiableMap2.put("\u0007", "");
        unmodifiableMap2.put("\b", "");
        unmodifiableMap2.put("\u000b", "");
        unmodifiableMap2.put("\f", "");
        unmodifiableMap2.put("\u000e", "");
        unmodifiableMap2.put("\u000f", "");
        unmodifiableMap2.put("\u0010", "");
        unmodifiableMap2.put("\u0011", "");
        unmodifiableMap2.put("\u0012", "");
        unmodifiableMap2.put("\u0013", "");
        unmodifiableMap2.put("\u0014", "");
        unmodifiableMap2.put("\u0015", "");
        unmodifiableMap2.put("\u0016", "");
        unmodifiableMap2.put("\u0017", "");
        unmodifiableMap2.put("\u0018", "");
        unmodifiableMap2.put("\u0019", "");
        unmodifiableMap2.put("\u001a", "");
        unmodifiableMap2.put("\u001b", "");
        unmodifiableMap2.put("\u001c", "");
        unmodifiableMap2.put("\u001d", "");
        unmodifiableMap2.put("\u001e", "");
        unmodifiableMap2.put("\u001f", "");
        unmodifiableMap2.put("\ufffe", "");
        unmodifiableMap2.put("\uffff", "");
        unmodifiableMap2 = Collections.unmodifiableMap(unmodifiableMap2);
        Map<CharSequence, CharSequence> map = CharMaps.BASIC_ESCAPE;
        charMap = CharMaps.APOS_ESCAPE;
        escapers = new Escaper[]{new LookupEscaper(map), new LookupEscaper(charMap), new LookupEscaper(unmodifiableMap2), new RangeEscaper(127, 132), new RangeEscaper(134, 159), new CodePointEscaper(0)};
        arrayList = new ArrayList();
        for (i = 0; i < 6; i++) {
            if (escapers[i] != null) {
                arrayList.add(escapers[i]);
            }
        }
        unmodifiableMap2 = new HashMap();
        unmodifiableMap2.put("\u0000", "");
        unmodifiableMap2.put("\u000b", "&#11;");
        unmodifiableMap2.put("\f", "&#12;");
        unmodifiableMap2.put("\ufffe", "");
        unmodifiableMap2.put("\uffff", "");
        unmodifiableMap2 = Collections.unmodifiableMap(unmodifiableMap2);
        escapers = new Escaper[]{new LookupEscaper(map), new LookupEscaper(charMap), new LookupEscaper(unmodifiableMap2), new RangeEscaper(1, 8), new RangeEscaper(14, 31), new RangeEscaper(127, 132), new RangeEscaper(134, 159), new CodePointEscaper(0)};
        arrayList = new ArrayList();
        for (i = 0; i < 8; i++) {
            if (escapers[i] != null) {
                arrayList.add(escapers[i]);
            }
        }
        charMap = CharMaps.LATIN1_ESCAPE;
        escapers = new Escaper[]{new LookupEscaper(map), new LookupEscaper(charMap)};
        arrayList = new ArrayList();
        for (i = 0; i < 2; i++) {
            if (escapers[i] != null) {
                arrayList.add(escapers[i]);
            }
        }
        escapers = new Escaper[]{new LookupEscaper(map), new LookupEscaper(charMap), new LookupEscaper(CharMaps.EXTENDED_ESCAPE)};
        arrayList = new ArrayList();
        for (i = 0; i < 3; i++) {
            if (escapers[i] != null) {
                arrayList.add(escapers[i]);
            }
        }
        Map hashMap = new HashMap();
        hashMap.put("|", "\\|");
        hashMap.put("&", "\\&");
        hashMap.put(";", "\\;");
        hashMap.put("<", "\\<");
        hashMap.put(">", "\\>");
        hashMap.put("(", "\\(");
        hashMap.put(")", "\\)");
        hashMap.put("$", "\\$");
        hashMap.put("`", "\\`");
        hashMap.put("\\", "\\\\");
        hashMap.put("\"", "\\\"");
        hashMap.put("'", "\\'");
        hashMap.put(" ", "\\ ");
        hashMap.put("\t", "\\\t");
        hashMap.put("\r\n", "");
        hashMap.put("\n", "");
        hashMap.put("*", "\\*");
        hashMap.put("?", "\\?");
        hashMap.put("[", "\\[");
        hashMap.put("#", "\\#");
        hashMap.put("~", "\\~");
        hashMap.put("=", "\\=");
        hashMap.put("%", "\\%");
        Map lookupMap = Collections.unmodifiableMap(hashMap);
        if (lookupMap == null) {
            throw new InvalidParameterException("lookupMap cannot be null");
        }
        map = new HashMap();
        BitSet bitSet = new BitSet();
        int i2 = Integer.MAX_VALUE;
        i = 0;
        // tracks the first characters and the shortest and longest key lengths
        for (Map.Entry entry : (Set<Map.Entry>) lookupMap.entrySet()) {
            map.put(((CharSequence) entry.getKey()).toString(), ((CharSequence) entry.getValue()).toString());
            bitSet.set(((CharSequence) entry.getKey()).charAt(0));
            int length = ((CharSequence) entry.getKey()).length();
            if (length < i2) {
                i2 = length;
            }
            if (length > i) {
                i = length;
            }
        }
        Map hashMap2 = new HashMap();
        hashMap2.put("\\\\", "\\");
        hashMap2.put("\\\"", "\"");
        hashMap2.put("\\'", "'");
        hashMap2.put("\\", "");
        UNESCAPE_XSI = new CompositeEscaper(new Escaper[]{new UnescapeTranslator(1), new UnescapeTranslator(2), new LookupEscaper(CharMaps.CTRL_CHARS_UNESCAPE), new LookupEscaper(Collections.unmodifiableMap(hashMap2))});
        ESCAPE_QUOTED = new CompositeEscaper(new Escaper[]{new LookupEscaper(CharMaps.BASIC_UNESCAPE), new LookupEscaper(CharMaps.LATIN1_UNESCAPE), new CompositeEscaper(new NoopEscaper[0])});
        ESCAPE_ALT_QUOTED = new CompositeEscaper(new Escaper[]{new LookupEscaper(CharMaps.BASIC_UNESCAPE), new LookupEscaper(CharMaps.LATIN1_UNESCAPE), new LookupEscaper(CharMaps.EXTENDED_UNESCAPE), new CompositeEscaper(new NoopEscaper[0])});
        ESCAPE_SHELL_WORD = new CompositeEscaper(new Escaper[]{new LookupEscaper(CharMaps.BASIC_UNESCAPE), new LookupEscaper(CharMaps.APOS_UNESCAPE), new CompositeEscaper(new NoopEscaper[0])});
        UNESCAPE_BACKSLASH = new UnescapeTranslator(0);
    }

    public static final UnescapeTranslator UNESCAPE_BACKSLASH;
    public static final CompositeEscaper ESCAPE_QUOTED;
    public static final CompositeEscaper ESCAPE_ALT_QUOTED;
    public static final CompositeEscaper ESCAPE_SHELL_WORD;
}
