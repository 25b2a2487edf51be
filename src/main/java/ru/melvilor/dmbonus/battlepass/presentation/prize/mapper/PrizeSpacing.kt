/*
 * Holds a 4 dp spacing converted to pixels once, when the object first initializes; @JvmField
 * exposes it to Java as a static field.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.mapper

import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.utils.DimensionUtils

object PrizeSpacing {
    @JvmField
    val spacingPx: Int = DimensionUtils.dpToPx(Dp(4f))
}
