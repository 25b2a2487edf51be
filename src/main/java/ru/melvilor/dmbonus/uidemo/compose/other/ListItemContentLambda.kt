/*
 * Renders one lazy-list row of color groups as a chip, highlighted when its name matches the
 * shared selection.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ListItemContentLambda(
    private val selectedItem: MutableState<ColorGroup>,
    private val items: List<ColorGroup>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside items throws, so row indices must come from this same list.
        val item = items[index]
        // 8dp padding at the end only
        val modifier = Modifier.padding(end = 8.dp)
        val name = item.name
        // Selection is matched by name, so several groups that share a name would all show as
        // selected.
        val isSelected = name == selectedItem.value.name
        // A new click lambda is built only when the item changes.
        val onClick = remember(item) { ItemClickLambda(selectedItem, item) }
        SelectableChip(
            modifier,
            name,
            isSelected,
            onClick,
        )
    }
}
