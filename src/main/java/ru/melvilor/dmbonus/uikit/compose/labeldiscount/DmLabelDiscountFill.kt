/*
 * Resolved colors and border width that getFill builds for one Fill variant.
 */
package ru.melvilor.dmbonus.uikit.compose.labeldiscount

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal data class DmLabelDiscountFill(
    val textColor: Color,
    val backgroundColor: Color,
    val borderColor: Color,
    val borderWidth: Dp
)
