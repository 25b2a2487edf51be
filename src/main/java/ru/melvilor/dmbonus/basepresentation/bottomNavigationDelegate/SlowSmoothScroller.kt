/*
 * Smooth scroller for RecyclerView that moves at 20 ms per inch of screen, turned into a time per
 * pixel using the display density.
 */
package ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: Context): LinearSmoothScroller(context) {
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Example: at 480 dpi this gives 20 / 480 ≈ 0.042 ms per pixel, so 1000 px take about 42
        // ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    private companion object {
        private const val MILLISECONDS_PER_INCH = 20f
    }
}
