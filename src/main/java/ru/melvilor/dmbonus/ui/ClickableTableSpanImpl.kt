/*
 * Forwards a tap on an HTML table span to the optional listener with that table's HTML, and
 * newInstance passes the same listener to each new span.
 */
package ru.melvilor.dmbonus.ui

import android.view.View

import org.sufficientlysecure.htmltextview.ClickableTableSpan

class ClickableTableSpanImpl(
    private val listener: TableSpanClickListener?,
) : ClickableTableSpan() {

    interface TableSpanClickListener {

        fun onClick(htmlText: String)
    }

    override fun newInstance(): ClickableTableSpan =
        ClickableTableSpanImpl(listener)

    override fun onClick(widget: View) {
        listener?.onClick(tableHtml)
    }
}
