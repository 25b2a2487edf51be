/*
 * Gives composables read access to the theme's colours and typography, taken from the nearest
 * DmTheme call or else the locals' defaults.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object DmTheme {
    val color: DmColor
        @Composable
        @ReadOnlyComposable
        get() = LocalDmColor.current
    val typography: DmTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalDmTypography.current
}
