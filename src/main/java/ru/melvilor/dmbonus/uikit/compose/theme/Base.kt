/*
 * Six base colors from dark to light4, each defaulting to a palette entry that callers may
 * override individually.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Base(

    val dark: Color = DmPalette.base100,
    val normal: Color = DmPalette.base200,
    val light1: Color = DmPalette.base300,
    val light2: Color = DmPalette.base400,
    val light3: Color = DmPalette.base500,
    val light4: Color = DmPalette.base600,
)
