/*
 * A black bullet span shifted by a fixed offset. The bullet is drawn offset pixels further along,
 * and the leading margin grows by the same amount so that the text moves with it.
 */
package ru.melvilor.dmbonus.utils.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.style.BulletSpan
import ru.melvilor.dmbonus.utils.DimensionUtils

class BulletOffsetSpan(gapWidth: Int, val offset: Int) : BulletSpan(gapWidth, Color.BLACK) {

    companion object {
        /**
         * Both constants are 12 dp converted to pixels by DimensionUtils when the companion is
         * initialised.
         */
        @JvmField
        val GAP_PX = DimensionUtils.dpToPx(12f)
        @JvmField
        val INDENT_PX = DimensionUtils.dpToPx(12f)
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        super.drawLeadingMargin(c, p, x + offset, dir, top, baseline, bottom, text, start, end, first, layout)
    }

    override fun getLeadingMargin(first: Boolean): Int = super.getLeadingMargin(first) + offset
}
