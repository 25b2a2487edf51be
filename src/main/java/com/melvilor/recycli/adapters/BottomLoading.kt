package com.melvilor.recycli.adapters

/** Makes the row shown after a paged list's items while its next page loads or has failed. */
interface BottomLoading {

    /** The row for [status], or null for none; [onRetry] loads the failed page again. */
    fun provideItem(status: InfinityState.Status, onRetry: () -> Unit): RecyclerItem?
}
