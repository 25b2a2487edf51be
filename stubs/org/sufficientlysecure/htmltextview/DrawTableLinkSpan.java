/* Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves (see README): the members the app calls, built on android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Shows a table of the HTML as an underlined link text in its place. */
public class DrawTableLinkSpan extends ReplacementSpan {
    protected String mTableLinkText = "Show table";
    protected float mTextSize = 0f;
    protected int mTextColor = 0xFF0000FF;

    public void setTableLinkText(String text) { mTableLinkText = text; }

    public void setTextSize(float size) { mTextSize = size; }

    public void setTextColor(int color) { mTextColor = color; }

    public DrawTableLinkSpan newInstance() {
        DrawTableLinkSpan copy = new DrawTableLinkSpan();
        copy.setTableLinkText(mTableLinkText);
        copy.setTextSize(mTextSize);
        copy.setTextColor(mTextColor);
        return copy;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint measure = new Paint(paint);
        if (mTextSize > 0) measure.setTextSize(mTextSize);
        return (int) Math.ceil(measure.measureText(mTableLinkText));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint link = new Paint(paint);
        link.setColor(mTextColor);
        link.setUnderlineText(true);
        if (mTextSize > 0) link.setTextSize(mTextSize);
        canvas.drawText(mTableLinkText, x, y, link);
    }
}
