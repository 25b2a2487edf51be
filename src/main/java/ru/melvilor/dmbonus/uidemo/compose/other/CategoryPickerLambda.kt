package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ComposeCompilerApi::class)
class CategoryPickerLambda(
    val state: MutableState<ColorGroup>
) : Function1<LazyListScope, Unit> {
    /**
     * Re-reads state.value.colors on every call. An empty colors list emits zero items.
     */
    override fun invoke(it: LazyListScope) {
        val items = state.value.colors
        val onClick = ItemIndexLambda(items)
        val content = LazyItemContentLambda(state, items)
        // The third argument fills the contentType slot. With a null key, items are identified
        // only by their position.
        it.items(
            items.size,
            key = null,
            onClick,
            composableLambdaInstance(
                -1091073711,
                true,
                content
            ) as (@Composable LazyItemScope.(Int) -> Unit)
        )
    }
}
