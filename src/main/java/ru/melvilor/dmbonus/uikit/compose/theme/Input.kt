/*
 * Wraps a nested Surface color pair, which Input() fills with its DmPalette defaults.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Input(
    val surface: Surface = Surface(),
) {
    data class Surface(
        val special: Color = DmPalette.blue600,
        val disable: Color = DmPalette.base100_05,
    )
}
