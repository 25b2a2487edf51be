/*
 * Reports the soft keyboard closing to a callback by watching the bottom IME inset.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.ui.platform.LocalDensity

@Composable
internal fun ImeHiddenEffect(
    onImeHidden: () -> Unit
) {
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0

    // Keyed on the boolean, the effect restarts only when visibility flips, so it fires on first
    // composition if hidden and after each close.
    LaunchedEffect(imeVisible) {
        if (!imeVisible) onImeHidden()
    }
}
