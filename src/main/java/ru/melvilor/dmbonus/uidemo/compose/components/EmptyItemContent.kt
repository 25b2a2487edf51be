/*
 * Shared item content for components without controls: a Text, padded 16dp from start and top,
 * telling the user that this element has no controls.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val EmptyItemContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "У данного элемента нет элементов управления",
        modifier = Modifier.padding(start = 16.dp, top = 16.dp)
    )
}
