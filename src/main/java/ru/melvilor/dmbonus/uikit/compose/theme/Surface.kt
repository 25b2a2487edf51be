package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

/**
 *  Цвета поверхностей
 */
data class Surface(
    val primary: Color = DmPalette.base600,
    val secondary: Color = DmPalette.blue600,
    val tertiary: Color = DmPalette.base500,
    val disabled: Color = DmPalette.base100_10,
    val baseDisable: Color = DmPalette.base100_05,
    val brandDisable: Color = DmPalette.blue200_30,
    val brand: Color = DmPalette.blue200,
    val darkBackground: Color = DmPalette.base100_40,
    val webPageBackground: Color = DmPalette.extra180,
    val lightBackground: Color = DmPalette.base600_50,
)
