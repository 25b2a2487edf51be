/*
 * Holds two link colors, each defaulting to a DmPalette entry.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Link(
    val default: Color = DmPalette.blue200,
    val inversed: Color = DmPalette.base600_70,
)
