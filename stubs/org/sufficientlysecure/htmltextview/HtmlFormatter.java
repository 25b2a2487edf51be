/* Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves (see README): the members the app calls, built on android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public final class HtmlFormatter {
    private HtmlFormatter() {}

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        String html = builder.html == null ? "" : builder.html;
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, builder.imageGetter, null);
        if (!builder.removeTrailingWhiteSpace) return spanned;
        int end = spanned.length();
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) end--;
        return (Spanned) new SpannableStringBuilder(spanned, 0, end);
    }
}
