/*
 * Holds one lazy-list item lambda that shows a fixed message text, inset 16 dp from the start and
 * top.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EmptyListItemLambda {

    /**
     * Declared with a LazyItemScope receiver so it fits a lazy list item's content slot.
     */
    val instance: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "У данного элемента нет элементов управления",
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
            ),
        )
    }
}
