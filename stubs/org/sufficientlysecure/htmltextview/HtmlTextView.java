/* Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves (see README): the members the app calls, built on android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows HTML; taps on links go to the OnClickATagListener first. With table spans
 * set, each table is shown as a link (DrawTableLinkSpan) whose click hands over its HTML.
 */
public class HtmlTextView extends AppCompatTextView {
    private static final Pattern TABLE = Pattern.compile("<table[\\s\\S]*?</table>", Pattern.CASE_INSENSITIVE);
    private static final String TABLE_MARK = "\u2063table\u2063";

    private OnClickATagListener onClickATagListener;
    private ClickableTableSpan clickableTableSpan;
    private DrawTableLinkSpan drawTableLinkSpan;

    public HtmlTextView(Context context) { super(context); }

    public HtmlTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setHtml(String html) { setHtml(html, null); }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        List<String> tables = new ArrayList<>();
        if (html != null && (clickableTableSpan != null || drawTableLinkSpan != null)) {
            Matcher matcher = TABLE.matcher(html);
            StringBuffer replaced = new StringBuffer();
            while (matcher.find()) {
                tables.add(matcher.group());
                matcher.appendReplacement(replaced, "<br/>" + TABLE_MARK + "<br/>");
            }
            matcher.appendTail(replaced);
            html = replaced.toString();
        }
        // Only android.text.Html parses the markup here, with no tag handler, so tags it does not
        // know get no formatting, while the library adds its own handler for lists, code blocks
        // and similar tags.
        Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(html).setImageGetter(imageGetter));
        Spannable text = new android.text.SpannableString(spanned);
        int from = 0;
        for (String table : tables) {
            int start = text.toString().indexOf(TABLE_MARK, from);
            if (start < 0) break;
            int end = start + TABLE_MARK.length();
            from = end;
            if (drawTableLinkSpan != null) text.setSpan(drawTableLinkSpan.newInstance(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (clickableTableSpan != null) {
                ClickableTableSpan click = clickableTableSpan.newInstance();
                click.setTableHtml(table);
                text.setSpan(click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            final String href = span.getURL();
            final String linkText = text.subSequence(start, end).toString();
            text.removeSpan(span);
            text.setSpan(new URLSpan(href) {
                @Override
                public void onClick(View widget) {
                    if (onClickATagListener == null || !onClickATagListener.onClick(widget, linkText, href)) super.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnClickATagListener(OnClickATagListener listener) { this.onClickATagListener = listener; }

    public void setClickableTableSpan(ClickableTableSpan span) { this.clickableTableSpan = span; }

    public void setDrawTableLinkSpan(DrawTableLinkSpan span) { this.drawTableLinkSpan = span; }
}
