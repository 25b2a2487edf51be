/*
 * Groups five color roles; each defaults to a DmPalette entry, so Icon() needs no arguments.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Icon(
    val primary: Color = DmPalette.blue200,
    val secondary: Color = DmPalette.base200,
    val tertiary: Color = DmPalette.base300,
    val base: Color = DmPalette.base100,
    val inversed: Color = DmPalette.base600,
)
