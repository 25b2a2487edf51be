/*
 * Moves the debug menu list one step forward on each invocation. It is driven by flags in the
 * screen's view model, which PreviousSelectionAction also reads and sets.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.featureflags.FeatureFlagGroup

class NextSelectionAction(
    private val screen: DebugMenuFragment,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        with(screen.viewModel) {
            val scrollHandler = ScrollToIndexHandler(scope, listState)
            val itemsState = itemsState
            val blockPositions = blockPositions
            when {
                // Branches are tried in order, so the last branch runs only when flagsLoaded is
                // false and the last group is already selected.
                flagsLoaded -> scrollHandler(itemsState.value.lastIndex)
                needsRefresh -> {
                    needsRefresh = false
                    // blockPositions must not be empty here, because first() throws on an empty
                    // list.
                    scrollHandler(blockPositions.first().index)
                }

                // For example, with blocks A at 0, B at 5 and C at 12 and B selected, currentIndex
                // is 1 and 1 + 1 < 3, so C becomes selected and the list scrolls to 12. A group
                // missing from the blocks gives -1, so the first block is picked.
                selectedGroup != FeatureFlagGroup.entries.last() -> {
                    val currentIndex = blockPositions.indexOfFirst { it.group == selectedGroup }
                    if (currentIndex + 1 < blockPositions.size) {
                        blockPositions.getOrNull(currentIndex + 1)?.let {
                            selectedGroup = it.group
                            scrollHandler(it.index)
                        }
                    }
                }

                !flagsLoaded -> {
                    flagsLoaded = true
                    scrollHandler(itemsState.value.lastIndex)
                }
            }
        }
    }
}
