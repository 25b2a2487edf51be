package com.melvilor.recycli.adapters

/**
 * A paged list: the [items] loaded so far, the [page] they end with (or that failed), whether
 * it is the last one, and what the next page is doing. [RecyclerAdapter.bindState] shows the
 * status as a row after the items and asks for the next page when the end comes into view.
 */
data class InfinityState(
    val items: List<RecyclerItem> = emptyList(),
    val page: Int = 0,
    val isLastPage: Boolean = false,
    val status: Status = Status.IDLE,
) {
    enum class Status { IDLE, LOADING, ERROR }
}
