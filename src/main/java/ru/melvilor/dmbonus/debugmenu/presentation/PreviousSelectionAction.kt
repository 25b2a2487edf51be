/*
 * Moves the debug menu list one step back on each invocation, using the same view-model flags as
 * NextSelectionAction. Nothing happens while needsRefresh is set.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.featureflags.FeatureFlagGroup

class PreviousSelectionAction(
    private val screen: DebugMenuFragment,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        with(screen.viewModel) {
            val scrollHandler = ScrollToItemHandler(scope, listState)
            val blocks = blockPositions
            if (!needsRefresh) {
                // This is cleared before any move, so the next forward step walks through the
                // groups instead of jumping to the end of the list.
                flagsLoaded = false
                if (selectedGroup != FeatureFlagGroup.entries.first()) {
                    blocks.indexOfFirst { it.group == selectedGroup }.let { index ->
                        if (index > 0) {
                            blocks.getOrNull(index - 1)?.let {
                                selectedGroup = it.group
                                scrollHandler(it.index)
                            }
                        }
                    }
                } else if (!needsRefresh) {
                    // From the first group, this sets needsRefresh and scrolls to the top. The
                    // next forward step then clears it and scrolls to the first block.
                    needsRefresh = true
                    scrollHandler(0)
                }
            }
        }
    }
}
