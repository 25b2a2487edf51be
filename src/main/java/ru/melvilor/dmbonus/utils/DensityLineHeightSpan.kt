package ru.melvilor.dmbonus.utils

import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.style.LineHeightSpan

class DensityLineHeightSpan(

        private val heightDp: Int

) : LineHeightSpan.WithDensity {

    private var ascentRatio: Float = 0.0f

    override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            top: Int,
            v: Int,
            fm: Paint.FontMetricsInt
    ) {
        chooseHeight(text, start, end, top, v, fm, null)
    }

    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, top: Int, v: Int, fm: Paint.FontMetricsInt, tp: TextPaint?) {
        val heightPx = if (tp != null)
            // The product of heightDp and density is truncated to an Int. For example, heightDp 20
            // at density 2.0 gives 40 px, and at 2.75 gives 55 px. With no TextPaint, heightDp
            // is used as pixels.
            (heightDp * tp.density).toInt()
        else
            heightDp
        val oldHeight = fm.bottom - fm.top

        // Ensure line height doesn't get smaller (spacing is always added)
        if (oldHeight < heightPx) {
            fm.top = fm.bottom - heightPx
            fm.ascent -= heightPx - oldHeight
            return
        }

        // Caches the ratio of capital-glyph top to font ascent, measured once on a 100 px Paint. 0
        // means it has not been computed yet.
        if (ascentRatio == 0.0f) {
            val dummyPaint = Paint()
            dummyPaint.textSize = 100.0f
            val bounds = Rect()
            dummyPaint.getTextBounds("ABCDEFG", 0, 7, bounds)
            ascentRatio = bounds.top / dummyPaint.ascent()
        }
        val ceiledValue = Math.ceil((-fm.top * ascentRatio).toDouble()).toInt()
        // distribute the height between ascent and descent
        if (heightPx - fm.descent >= ceiledValue) {
            fm.top = fm.bottom - heightPx
            fm.ascent = fm.descent - heightPx
        } else {
            if (heightPx >= ceiledValue) {
                fm.ascent = -ceiledValue
                fm.top = fm.ascent
                fm.descent = heightPx - ceiledValue
                fm.bottom = fm.descent
            } else {
                fm.ascent = -heightPx
                fm.top = fm.ascent
                fm.descent = 0
                fm.bottom = fm.descent
            }
        }
    }

}
