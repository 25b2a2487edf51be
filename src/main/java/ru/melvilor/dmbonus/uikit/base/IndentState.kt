/*
 * Groups optional dp margin and padding rectangles, each null by default.
 */
package ru.melvilor.dmbonus.uikit.base

import androidx.compose.ui.unit.DpRect

data class IndentState(
    val margins: DpRect? = null,
    val paddings: DpRect? = null,
)
