/*
 * Static helpers over ICU ULocale for adding likely subtags, reading the script code and
 * converting from java.util.Locale.
 */
package app.compose;

import android.icu.util.ULocale;

import java.util.Locale;

/** Helpers over the ICU {@code ULocale} class. */
public final class ULocaleCompat {
    /**
     * The parameter is Object and is cast, so a non-ULocale argument throws ClassCastException.
     */
    public static ULocale addLikelySubtags(Object locale) {
        return ULocale.addLikelySubtags((ULocale) locale);
    }

    public static String getScript(Object locale) {
        return ((ULocale) locale).getScript();
    }

    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }
}
