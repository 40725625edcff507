/*
 * Wraps a locale list behind LocaleListDelegate. From API 24 it is backed by a platform
 * LocaleList, and below that by LocaleListCompatWrapper. equals, hashCode and toString all defer
 * to that delegate.
 */
package platform.compat;

import android.os.Build;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleListDelegate impl;

    public LocaleListCompat(LocaleListDelegate impl) {
        this.impl = impl;
    }

    /**
     * A LocaleListCompat with no items.
     */
    public static final LocaleListCompat EMPTY = ofLocales();

    /**
     * Create a new LocaleListCompat based on the provided locales, backed by a platform
     * LocaleList on API 24 and above.
     */
    public static LocaleListCompat ofLocales(Locale... localeList) {
        // The backing type follows the device's SDK level; on API 23, for example, EMPTY is backed
        // by LocaleListCompatWrapper.
        if (Build.VERSION.SDK_INT >= 24)
            return new LocaleListCompat(new LocaleListWrapper(new android.os.LocaleList(
                localeList)));
        return new LocaleListCompat(new LocaleListCompatWrapper(localeList));
    }

    public static LocaleListCompat forLanguageTags(String list) {
        // Null or empty input returns the shared EMPTY instance without parsing.
        if (list == null || list.isEmpty())
            return EMPTY;
        // Limit -1 keeps trailing empty entries, so "en,fr," yields three tags; entries are not
        // trimmed.
        String[] tags = list.split(",", -1);
        int i = tags.length;
        Locale[] localeList = new Locale[i];
        for (int j = 0; j < i; j++)
            localeList[j] = LocaleUtils.forLanguageTag(tags[j]);
        return ofLocales(localeList);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another LocaleListCompat whose delegate reports equality.
        return (obj instanceof LocaleListCompat) && impl.equals(((LocaleListCompat)obj).impl);
    }

    @Override
    public final int hashCode() {
        return impl.hashCode();
    }

    @Override
    public final String toString() {
        return impl.toString();
    }
}
