/*
 * Provides a lazy-list item that shows a hint, in secondary text color and s70 style, saying that
 * pagination appears from two elements on.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Held as a value rather than a function, so it can be passed directly as item content.
 */
val paginationHint: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Пагинация показывается от 2 элементов",
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = DmTheme.color.text.secondary,
        style = DmTheme.typography.s70,
    )
}
