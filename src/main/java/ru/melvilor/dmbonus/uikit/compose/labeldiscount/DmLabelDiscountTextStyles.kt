/*
 * Bundles separate text styles for the minus sign, the value and the percent sign of a discount
 * label.
 */
package ru.melvilor.dmbonus.uikit.compose.labeldiscount

import androidx.compose.ui.text.TextStyle

internal data class DmLabelDiscountTextStyles(
    val minusTextStyle: TextStyle,
    val valueTextStyle: TextStyle,
    val percentTextStyle: TextStyle,
)
