/*
 * Draws a second full-width lazy list header row, styled the same as ThemedLabelItem but with a
 * different fixed Russian label.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Modifier order matters here: background precedes padding, so the 16dp by 12dp insets are painted
 * in secondary light1 instead of being left unfilled.
 */
internal val ThemedLabelItemSecondary: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Дополнительно",
        modifier = Modifier
            .fillMaxWidth()
            .background(DmTheme.color.secondary.light1)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = DmTheme.color.text.inversed,
        style = DmTheme.typography.s125
    )
}
