/*
 * Changes text size like AbsoluteSizeSpan, but shifts the baseline so the new text's vertical
 * centre stays where the old size's centre was. Both drawing and measuring get the same
 * correction.
 */
package ru.melvilor.dmbonus.utils.span

import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import kotlin.math.roundToInt

class TextSizeCenterVerticalSpan(
    size: Int,
    dip: Boolean
) : AbsoluteSizeSpan(size, dip) {
    override fun updateDrawState(textPaint: TextPaint) {
        val currentOffset = getBaselineCenterOffset(textPaint)
        super.updateDrawState(textPaint) // AbsoluteSizeSpan replaces the text size
        val newOffset = getBaselineCenterOffset(textPaint)
        // Example: ascent -20 and descent 6 give an offset of -7. After resizing, ascent -40 and
        // descent 12 give -14, so baselineShift grows by 7.
        textPaint.baselineShift += currentOffset - newOffset
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val currentOffset = getBaselineCenterOffset(textPaint)
        super.updateMeasureState(textPaint) // AbsoluteSizeSpan replaces the text size
        val newOffset = getBaselineCenterOffset(textPaint)
        textPaint.baselineShift += currentOffset - newOffset
    }

    companion object {
        fun getBaselineCenterOffset(paint: TextPaint): Int {
            return ((paint.descent() + paint.ascent()) / 2f).roundToInt()
        }
    }

}
