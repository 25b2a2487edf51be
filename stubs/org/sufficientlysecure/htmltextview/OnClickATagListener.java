/* Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves (see README): the members the app calls, built on android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    /** Returns true when the tap on the link was handled; otherwise the link opens as usual. */
    boolean onClick(View widget, String spannedText, String href);
}
