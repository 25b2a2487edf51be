/*
 * Bundles six focus color roles, dark through light4, which default in order to red100 through
 * red600.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Focus(
    val dark: Color = DmPalette.red100,
    val normal: Color = DmPalette.red200,
    val light1: Color = DmPalette.red300,
    val light2: Color = DmPalette.red400,
    val light3: Color = DmPalette.red500,
    val light4: Color = DmPalette.red600
)
