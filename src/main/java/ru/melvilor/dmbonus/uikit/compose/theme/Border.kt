/*
 * Seven border colors by role, such as primary, brand, inversed, active and disabled, each
 * defaulting to a palette entry.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Border(

    val primary: Color = DmPalette.base100_08,
    val specialBrand: Color = DmPalette.blue500,
    val specialBrandLight: Color = DmPalette.blue600,
    val inversed: Color = DmPalette.base600,
    val base: Color = DmPalette.base100,
    val disabled: Color = DmPalette.base400,
    val active: Color = DmPalette.blue200,
)
