/*
 * Extends DrawableMarginSpan so the first line of the span grows tall enough for the icon, with
 * the extra height split to sit above the line.
 */
package ru.melvilor.dmbonus.utils.span.marker

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.style.DrawableMarginSpan
import androidx.annotation.Px
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.dpToInt

class IconMarginSpan(
    private val leadingIcon: Drawable,
    @Px margin: Int
) : DrawableMarginSpan(leadingIcon, margin) {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        top: Int,
        interSpacing: Int,
        fontMetrics: Paint.FontMetricsInt
    ) {
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        val iconHeight = leadingIcon.intrinsicHeight
        val lh = fontMetrics.bottom - fontMetrics.top
        // Example: icon 48, top -30 and bottom 10 give line height 40, so top drops by 4 to -34.
        // Ascent is then adjusted the same way from its own height.
        fontMetrics.top -= (iconHeight - lh) / 2
        val newLh = fontMetrics.descent - fontMetrics.ascent
        fontMetrics.ascent -= (iconHeight - newLh) / 2
        super.chooseHeight(text, start, end, top, interSpacing, fontMetrics)
    }

    companion object {
        val ICON_MARGIN = dpToInt(8.dp)
    }
}
