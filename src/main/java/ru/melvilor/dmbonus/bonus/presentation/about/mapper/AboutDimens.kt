/*
 * Holds a spacing value of 8 dp converted to pixels.
 */
package ru.melvilor.dmbonus.bonus.presentation.about.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils

internal object AboutDimens {
    val spacingPx = DimensionUtils.dpToPx(8.dp)
}
