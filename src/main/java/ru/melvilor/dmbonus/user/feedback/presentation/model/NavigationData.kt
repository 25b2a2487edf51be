/*
 * Holds the values for moving to another page: its index, the page itself (which may be null),
 * bottom-button enablement, and finality flags for the next and current pages.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.model

data class NavigationData(
    val nextPageIndex: Int,
    val nextPage: PageItemModel?,
    val isBottomButtonEnabled: Boolean,
    val isNextPageFinal: Boolean,
    val isCurrentPageFinal: Boolean,
)
