/*
 * Holds a six-step color scale from dark through normal to light4, defaulting to green100 through
 * green600.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Nice(
    val dark: Color = DmPalette.green100,
    val normal: Color = DmPalette.green200,
    val light1: Color = DmPalette.green300,
    val light2: Color = DmPalette.green400,
    val light3: Color = DmPalette.green500,
    val light4: Color = DmPalette.green600,
)
