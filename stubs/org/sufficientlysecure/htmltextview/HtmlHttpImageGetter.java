/* Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves (see README): the members the app calls, built on android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/** Images of the HTML; the stand-in fetches none and gives each an empty placeholder. */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) { this.container = textView; }

    @Override
    public Drawable getDrawable(String source) {
        ColorDrawable placeholder = new ColorDrawable(0);
        placeholder.setBounds(0, 0, 0, 0);
        return placeholder;
    }
}
