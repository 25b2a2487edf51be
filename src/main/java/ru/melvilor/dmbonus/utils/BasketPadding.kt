package ru.melvilor.dmbonus.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The padding (or margins) of a list item, in dp, as item states carry it. Sides left out are 0 dp.
 * Callers give the sides as [Dp] or as plain dp floats, or one horizontal value for both sides.
 */
data class BasketPadding(
    val start: Dp = 0.dp,
    val top: Dp = 0.dp,
    val end: Dp = 0.dp,
    val bottom: Dp = 0.dp,
) {
    companion object {
        /** The smart hint under the shop list: 16 dp at the sides and below. */
        val smartHint = BasketPadding(16.dp, 0.dp, 16.dp, 16.dp)

        operator fun invoke(start: Float, top: Float = 0f, end: Float = 0f, bottom: Float = 0f) =
            BasketPadding(start.dp, top.dp, end.dp, bottom.dp)

        operator fun invoke(top: Float = 0f, bottom: Float = 0f, horizontal: Float) =
            BasketPadding(horizontal, top, horizontal, bottom)
    }
}
