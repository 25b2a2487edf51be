/*
 * Draws a full-width section header row for a lazy list, with a fixed Russian label on the theme's
 * light secondary background.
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
 * The background comes before the padding, so the colored area also covers the 16dp horizontal and
 * 12dp vertical insets; the text uses the inversed text color and the s125 style.
 */
internal val ThemedLabelItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Элементы UIkit",
        modifier = Modifier
            .fillMaxWidth()
            .background(DmTheme.color.secondary.light1)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = DmTheme.color.text.inversed,
        style = DmTheme.typography.s125
    )
}
