/*
 * Wraps a nested Surface holding one default DmPalette color, built by Label().
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Label(
    val surface: Surface = Surface(),
) {
    data class Surface(
        val brandLight: Color = DmPalette.extra180,
    )
}
