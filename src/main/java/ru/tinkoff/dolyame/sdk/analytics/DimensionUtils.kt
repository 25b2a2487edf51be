/*
 * Both functions scale by the display's density through TypedValue, and the Int variant truncates
 * the result.
 */
package ru.tinkoff.dolyame.sdk.analytics

import android.content.Context
import android.util.TypedValue

/** Converts density-independent pixels to the display's pixels. */
object DimensionUtils {

    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * With density 1.5, dp 3 gives 4.5 px, which toInt truncates to 4.
     */
    fun dpToPxInt(dp: Int, context: Context): Int = dpToPx(context, dp.toFloat()).toInt()
}
