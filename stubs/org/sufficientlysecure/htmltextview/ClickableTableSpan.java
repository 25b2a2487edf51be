/* Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves (see README): the members the app calls, built on android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.text.style.ClickableSpan;

/** Click on a table's link: the subclass gets the table's HTML in tableHtml. */
public abstract class ClickableTableSpan extends ClickableSpan {
    protected String tableHtml;

    public void setTableHtml(String tableHtml) { this.tableHtml = tableHtml; }

    public String getTableHtml() { return tableHtml; }

    /** A copy for the next table of the text. */
    public abstract ClickableTableSpan newInstance();
}
