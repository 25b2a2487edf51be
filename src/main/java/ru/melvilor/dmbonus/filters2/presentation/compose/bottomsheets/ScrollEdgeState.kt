package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

/**
 * Scroll edge information of a scrollable content.
 */
internal interface ScrollEdgeState {
    /**
     * Whether the content can scroll forward.
     */
    val canScrollForward: Boolean

    /**
     * Whether the content is scrolled to its start.
     */
    val isAtStart: Boolean
}
