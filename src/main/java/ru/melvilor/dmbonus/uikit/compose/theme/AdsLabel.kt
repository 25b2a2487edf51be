/*
 * Holds the ad label surface color, defaulting to a palette entry.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class AdsLabel(

    val surface: Surface = Surface(),
) {
    data class Surface(
        val default: Color = DmPalette.base100_07,
    )
}
