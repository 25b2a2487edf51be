/*
 * Measures the text normally, then remeasures wrapped text that has no exact width, capped at its
 * widest laid-out line.
 */
package ru.melvilor.dmbonus.uikit.dmtextview

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil

class TightDmTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)

        // Shrink the width to the widest line when it is not fixed exactly
        if (widthMode != View.MeasureSpec.EXACTLY) {
            val layout: Layout = layout
            val lineCount = layout.lineCount
            // Only text laid out on two or more lines is narrowed.
            if (lineCount > 1) {
                var maxWidth = 0f
                for (i in 0 until lineCount) {
                    maxWidth = maxWidth.coerceAtLeast(layout.getLineWidth(i))
                }
                // Rounds up so that a width of 120.3 becomes 121 and the widest line still fits.
                val width = ceil(maxWidth.toDouble()).toInt()
                // The second pass runs only when it makes the view narrower.
                if (width < measuredWidth) {
                    super.onMeasure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        heightMeasureSpec
                    )
                }
            }
        }
    }
}
