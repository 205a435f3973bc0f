/*
 * Thin static wrappers that hand HTML text to the platform Html class to parse it into styled
 * Spanned text, with optional image and tag handlers, and to turn Spanned text back into HTML.
 */
package app.compose;

import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat {
    public static Spanned fromHtml(String html, int flags) {
        return Html.fromHtml(html, flags);
    }

    public static Spanned fromHtmlWithHandlers(
            String html,
            int flags,
            Html.ImageGetter imageGetter,
            Html.TagHandler tagHandler
    ) {
        return Html.fromHtml(html, flags, imageGetter, tagHandler);
    }

    public static String toHtml(Spanned spanned, int option) {
        return Html.toHtml(spanned, option);
    }
}
