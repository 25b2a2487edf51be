/*
 * Adapts a LazyListState to ScrollEdgeState by reading the list state on each access, so the
 * values stay current with no caching.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.lazy.LazyListState


/**
 * [ScrollEdgeState] backed by a lazy list's scroll state.
 */
internal class LazyListScrollState(
    private val listState: LazyListState
) : ScrollEdgeState {
    override val canScrollForward: Boolean
        get() = listState.canScrollForward

    /**
     * Both index and offset must be zero: item 0 scrolled by 40 px is not the start.
     */
    override val isAtStart: Boolean
        get() = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
}
