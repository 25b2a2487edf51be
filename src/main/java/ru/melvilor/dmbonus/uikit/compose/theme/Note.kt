/*
 * Mirrors the Nice layout with six steps, dark through light4, defaulting to DmPalette orange100
 * through orange600.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

data class Note(
    val dark: Color = DmPalette.orange100,
    val normal: Color = DmPalette.orange200,
    val light1: Color = DmPalette.orange300,
    val light2: Color = DmPalette.orange400,
    val light3: Color = DmPalette.orange500,
    val light4: Color = DmPalette.orange600,
)
