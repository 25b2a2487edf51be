/*
 * Measures what percentage of a view's width or height is visible on screen, using its global
 * visible rectangle and its measured size.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.utils

import android.graphics.Rect
import android.view.View

internal object VisibilityUtils {

    fun getVisiblePercent(
        targetView: View,
        orientation: Int,
        force: Boolean
    ): Float {
        targetView.context?.let { context ->
            val displayMetrics = context.resources.displayMetrics
            // The screen rectangle comes from display metrics, so only views whose visible
            // rectangle overlaps the display are measured.
            val screen = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
            val rect = Rect()
            val isGloballyVisible = targetView.getGlobalVisibleRect(rect)

            if (Rect.intersects(screen, rect)) {
                val visibleLength: Int
                val targetLength: Int
                // Orientation 0 measures width and 1 measures height; any other value yields 0.
                when (orientation) {
                    0 -> {
                        visibleLength = rect.right - rect.left
                        targetLength = targetView.measuredWidth
                    }
                    1 -> {
                        visibleLength = rect.bottom - rect.top
                        targetLength = targetView.measuredHeight
                    }
                    else -> return 0F
                }
                // When forced, only a fully visible view counts; otherwise the global visibility decides
                if (targetLength != 0 && (if (force) visibleLength / targetLength == 1 else isGloballyVisible)) {
                    // Integer division in the forced test means 150 of 200 visible pixels fails
                    // and returns 0, while the unforced path gives 150 / 200 * 100 = 75.
                    return visibleLength.toFloat() / targetLength * 100
                }
            }
        }
        return 0F
    }
}
