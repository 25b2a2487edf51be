package ru.melvilor.dmbonus.uikit.theme

import androidx.compose.material.Q

/**
 * Holds the color set ThemeModule picks for the current build.
 */
data class ThemeData(
    val colors: Q
)
