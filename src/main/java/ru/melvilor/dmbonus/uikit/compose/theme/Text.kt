package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

/**
 *  Цвета текстов
 */
data class Text(
    val primary: Color = DmPalette.base100,
    val secondary: Color = DmPalette.base100_50,
    val disabled: Color = DmPalette.base100_30,
    val inversed: Color = DmPalette.base600,
)
