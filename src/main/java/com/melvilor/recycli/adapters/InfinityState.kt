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

    /** Loaded: the given items, last-page flag and page replace the current ones. */
    fun toIdle(items: List<RecyclerItem>? = null, endReached: Boolean? = null, page: Int? = null): InfinityState =
        copy(items = items ?: this.items, page = page ?: this.page, isLastPage = endReached ?: isLastPage, status = Status.IDLE)

    fun toPageLoading(page: Int? = null): InfinityState = copy(page = page ?: this.page, status = Status.LOADING)

    fun toPageError(page: Int? = null, items: List<RecyclerItem>? = null): InfinityState =
        copy(items = items ?: this.items, page = page ?: this.page, status = Status.ERROR)
}
