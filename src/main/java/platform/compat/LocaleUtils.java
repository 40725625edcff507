package platform.compat;

import androidx.annotation.NonNull;

import androidx.core.text.ICUCompat;

import java.util.Locale;

public abstract class LocaleUtils {
    public static Locale forLanguageTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    public static final Locale[] pseudoLocales = {new Locale("en", "XA"), new Locale("ar", "XB")};

    /**
     * Locales need the same language, and a pseudolocale on either side never matches a different
     * locale. When l1 has no script, only l1's country decides: an empty l1 country matches any l2
     * country.
     */
    public static boolean areLocalesEquivalent(@NonNull Locale l1, @NonNull Locale l2) {
        if (l1.equals(l2)) {
            return true;
        }
        if (!l1.getLanguage().equals(l2.getLanguage())) {
            return false;
        }
        // Locales differ but have the same language. If one of them is a pseudolocale within the
        // set of pseudolocales avoid further comparisons.
        for (Locale l : pseudoLocales) {
            if (l.equals(l1)) {
                return false;
            }
        }
        for (Locale l : pseudoLocales) {
            if (l.equals(l2)) {
                return false;
            }
        }

        // When a script is found for l1, countries are ignored and only the two scripts decide.
        final String script = ICUCompat.maximizeAndGetScript(l1);
        if (script.isEmpty()) {
            // Script is not explicitly declared or present. We can use the following logic on it.
            final String country = l1.getCountry();
            return country.isEmpty() || country.equals(l2.getCountry());
        }
        // If both scripts are present, they should be equal.
        return script.equals(ICUCompat.maximizeAndGetScript(l2));
    }
}
