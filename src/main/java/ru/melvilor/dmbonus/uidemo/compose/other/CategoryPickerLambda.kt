/*
 * Builds a lazy list from the group currently held in the shared state, with one padded
 * ColorSwatch per color and name pair.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CategoryPickerLambda(
    val state: MutableState<ColorGroup>
) : Function1<LazyListScope, Unit> {
    /**
     * Re-reads state.value.list on every call. An empty colors list emits zero items.
     */
    override fun invoke(it: LazyListScope) {
        val items = state.value.list
        // The third positional argument is the contentType. It and the row lambda both use the
        // same snapshot taken above, so their indices agree.
        it.items(
            items.size,
            key = null,
            IndexedItemLambda(items),
        ) { index ->
            val (color, name) = items[index]
            ColorSwatch(Modifier.padding(8.dp), name, color)
        }
    }
}
