/*
 * Carries the resolved background color, border color and border width used to draw the label's
 * shape.
 */
package ru.melvilor.dmbonus.uikit.compose.labeldiscountshort

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal data class DmLabelDiscountShortFill(
    val backgroundColor: Color,
    val borderColor: Color,
    val borderWidth: Dp,
)
