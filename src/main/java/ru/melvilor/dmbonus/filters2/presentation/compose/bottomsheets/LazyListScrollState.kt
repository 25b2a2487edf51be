package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.lazy.m0

/**
 * [ScrollEdgeState] backed by a lazy list's scroll state.
 */
internal class LazyListScrollState(
    private val listState: m0
) : ScrollEdgeState {
    /**
     * Recomputed on every read, so callers always see the current list state.
     */
    override val canScrollForward: Boolean
        get() = listState.h_3.a()

    override val isAtStart: Boolean
        get() = listState.h() == 0 && listState.i() == 0
}
