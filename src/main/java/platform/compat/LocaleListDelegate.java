/*
 * Read-only view of an ordered locale list; unwrap returns the underlying list object.
 */
package platform.compat;

import java.util.Locale;

public interface LocaleListDelegate {
    Locale get(int index);

    boolean isEmpty();

    int size();

    String toLanguageTags();

    Object unwrap();
}
