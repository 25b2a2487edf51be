/*
 * Wraps a Material Colors scheme so ThemeModule can return one theme value.
 */
package ru.melvilor.dmbonus.uikit.theme

import androidx.compose.material.Colors

data class ThemeData(
    val colors: Colors
)
