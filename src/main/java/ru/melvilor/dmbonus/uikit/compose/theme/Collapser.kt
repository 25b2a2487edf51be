/*
 * Groups collapser colours; the nested Surface defaults its single colour to DmPalette.base600_0.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Collapser(
    val surface: Surface = Surface()
) {

    data class Surface(
        val baseTransparent: Color = DmPalette.base600_0
    )
}
