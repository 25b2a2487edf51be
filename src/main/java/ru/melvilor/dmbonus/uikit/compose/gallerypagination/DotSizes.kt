/*
 * Supplies pagination dot metrics: spacing, stroke width, a maximum visible dot count and a size
 * for each DotState.
 */
package ru.melvilor.dmbonus.uikit.compose.gallerypagination

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object DotSizes {
    val spacing: Dp = 4.dp
    val strokeWidth: Dp = 1.dp
    const val MAX_VISIBLE_DOTS = 5

    /**
     * Default and Selected both give 6dp, and only Outside gives the smaller 4dp.
     */
    fun getSize(state: DotState): Dp = when (state) {
        DotState.Default -> 6.dp
        DotState.Selected -> 6.dp
        DotState.Outside -> 4.dp
    }
}
