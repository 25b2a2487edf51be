/*
 * Supplies design-system typography and colours to a composable tree and wraps it in
 * MaterialTheme. Both values are cached in file-level variables that every DmTheme call shares.
 * Colours are built once, and typography is rebuilt only when font scale or density changes.
 */
@file:JvmName("DmThemeKt")

package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity

private var currentDmTypography: DmTypography? = null

private var currentDmColor: DmColor? = null

val LocalDmTypography = staticCompositionLocalOf { DmTypography(1f, 1f) }

val LocalDmColor = staticCompositionLocalOf { DmColor() }

@Composable
fun DmTheme(content: @Composable () -> Unit) {
    val localDensity = LocalDensity.current
    // Typography is reused across compositions until font scale or density changes
    val scaledTypography = remember(localDensity.fontScale, localDensity.density) {
        // remember alone is lost when this call leaves composition, so the file-level cache lets a
        // new DmTheme reuse a typography whose scale and density still match.
        currentDmTypography ?.takeIf { it.fontScale == localDensity.fontScale && it.density == localDensity.density } ?:
        DmTypography(localDensity.fontScale, localDensity.density).also {
            currentDmTypography = it
        }
    }
    // This is not wrapped in remember; every recomposition returns the same cached instance.
    val scaledColors = currentDmColor ?: DmColor().also {
        currentDmColor = it
    }
    CompositionLocalProvider(
        LocalDmTypography provides scaledTypography,
        LocalDmColor provides scaledColors,
    ) {
        MaterialTheme(
            content = content
        )
    }
}
