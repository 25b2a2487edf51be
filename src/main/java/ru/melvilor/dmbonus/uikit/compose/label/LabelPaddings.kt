/*
 * Groups eight label paddings: four around the text, plus start and end gaps for the leading and
 * trailing parts.
 */
package ru.melvilor.dmbonus.uikit.compose.label

import androidx.compose.ui.unit.Dp

data class LabelPaddings(
    val textStart: Dp,
    val textEnd: Dp,
    val textTop: Dp,
    val textBottom: Dp,
    val leadingStart: Dp,
    val leadingEnd: Dp,
    val trailingStart: Dp,
    val trailingEnd: Dp,
)
