/*
 * Answers locale list queries directly from the array given to the constructor; there is no
 * platform LocaleList behind it, so unwrap gives null.
 */
package platform.compat;

import java.util.Locale;

/** A locale list over a plain array, for releases without the platform LocaleList (below API 24). */
public final class LocaleListCompatWrapper implements LocaleListDelegate {
    private final Locale[] list;

    public LocaleListCompatWrapper(Locale... list) {
        this.list = list;
    }

    @Override
    public Locale get(int index) {
        // An index outside 0 to size minus 1 gives null instead of throwing.
        return index >= 0 && index < list.length ? list[index] : null;
    }

    @Override
    public boolean isEmpty() {
        return list.length == 0;
    }

    @Override
    public int size() {
        return list.length;
    }

    @Override
    public String toLanguageTags() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.length; i++) {
            // Tags are joined by commas with no spaces: en-US then fr gives en-US,fr.
            if (i > 0) sb.append(',');
            sb.append(list[i].toLanguageTag());
        }
        return sb.toString();
    }

    @Override
    public Object unwrap() {
        return null;
    }
}
