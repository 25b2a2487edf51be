/*
 * Adapter observer that scrolls the filter recycler back to position 0 whenever items are
 * inserted, so new entries start at the top.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.recyclerview.widget.RecyclerView

internal class ScrollToTopObserver(private val holder: StoreSelectDeliveryController): RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        holder.filterRecycler.scrollToPosition(0)
    }
}
