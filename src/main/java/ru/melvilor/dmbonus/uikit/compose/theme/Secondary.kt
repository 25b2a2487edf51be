package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Вторичные цвета
 */
data class Secondary(
    val dark: Color = DmPalette.blue100,
    val normal: Color = DmPalette.blue200,
    val light1: Color = DmPalette.blue300,
    val light2: Color = DmPalette.blue400,
    val light3: Color = DmPalette.blue500,
    val light4: Color = DmPalette.blue600,
)
