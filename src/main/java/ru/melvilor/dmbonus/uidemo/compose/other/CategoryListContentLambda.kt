/*
 * Supplies the body of a lazy list by emitting one padded ColorSwatch per color and name pair, in
 * list order. The pairs are fixed when the object is built, so a later change to state does not
 * alter the rows.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

class CategoryListContentLambda(
    val state: MutableState<ColorGroup>,
    val items: List<Pair<Color, String>>
) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        // A null key leaves each row identified by its index, and an empty items list emits no
        // rows.
        it.items(
            items.size,
            key = null,
            contentType = IndexedItemLambda(items),
        ) { index ->
            val (color, name) = items[index]
            ColorSwatch(Modifier.padding(8.dp), name, color)
        }
    }
}
