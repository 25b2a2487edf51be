/* Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves (see README): the members the app calls, built on android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.text.Html;

public class HtmlFormatterBuilder {
    String html;
    Html.ImageGetter imageGetter;
    float indent = 24f;
    boolean removeTrailingWhiteSpace = true;

    public HtmlFormatterBuilder setHtml(String html) { this.html = html; return this; }

    public HtmlFormatterBuilder setImageGetter(Html.ImageGetter imageGetter) { this.imageGetter = imageGetter; return this; }

    public HtmlFormatterBuilder setIndent(float indent) { this.indent = indent; return this; }

    public HtmlFormatterBuilder setRemoveTrailingWhiteSpace(boolean remove) { this.removeTrailingWhiteSpace = remove; return this; }
}
