/*
 * Renders the debug menu as a composable: a lazy list with one row per entry in items, and then
 * the scroll controls from section when showSection is true. Both states are read inside invoke,
 * so a change to either one recomposes it.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId

class DebugMenuContent(
    private val lazyListState: LazyListState,
    private val contentPadding: PaddingValues,
    private val items: State<List<DebugMenuStateId>>,
    private val section: DebugMenuFragment,
    private val scope: CoroutineScope,
    private val showSection: State<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(
            state = lazyListState,
            contentPadding = contentPadding,
            content = { items(items.value.size, itemContent = DebugMenuItemsRenderer(items)) }
        )
        if (showSection.value) {
            section.DrawScrollControls(
                lazyListState,
                scope,
                items.value,
            )
        }
    }
}
