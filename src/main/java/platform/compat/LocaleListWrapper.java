/*
 * Implements LocaleListDelegate over a platform LocaleList, sending every query through the
 * HtmlUtils forwarders.
 */
package platform.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListDelegate {
    public final LocaleList localeList;

    public LocaleListWrapper(Object list) {
        // The argument is cast during construction, so a non-LocaleList fails here with
        // ClassCastException rather than on first use.
        localeList = HtmlUtils.castToLocaleList(list);
    }

    @Override
    public final Locale get(int index) {
        return HtmlUtils.getLocale(localeList, index);
    }

    @Override
    public final boolean isEmpty() {
        return HtmlUtils.localeListIsEmpty(localeList);
    }

    @Override
    public final String toLanguageTags() {
        return HtmlUtils.localeListToLanguageTags(localeList);
    }

    @Override
    public final int size() {
        return HtmlUtils.localeListSize(localeList);
    }

    @Override
    public final Object unwrap() {
        return localeList;
    }

    @Override
    public final String toString() {
        return HtmlUtils.localeListToString(localeList);
    }

    @Override
    public final int hashCode() {
        return HtmlUtils.localeListHashCode(localeList);
    }

    @Override
    public final boolean equals(Object obj) {
        // obj is cast to LocaleListDelegate, and its unwrapped object is compared with this list.
        // Two wrappers therefore match when their platform lists are equal.
        return HtmlUtils.equalsLocaleList(((LocaleListDelegate) obj).unwrap(), localeList);
    }
}
