package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

/**
 * Uses the items list given at construction, not state.value, so the row count changes only when a
 * new instance is built.
 */
@OptIn(ComposeCompilerApi::class)
class CategoryListContentLambda(
    val state: MutableState<ColorGroup>,
    val items: List<Pair<Color, String>>
) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        // A null key matches rows by index, and an empty list emits no rows.
        it.items(
            items.size,
            key = null,
            contentType = IndexedItemLambda(items),
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
            RowItemContentLambda(
                    state,
                    items
                )
            ) as (@Composable LazyItemScope.(Int) -> Unit)
        )
    }
}
