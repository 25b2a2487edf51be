package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * The spacer between two rows of the order header (status, title, offline number): the screen's
 * small 8dp gap, none after the last row.
 */
class SpacingProducer : (Int, RecyclerItem, RecyclerItem?) -> RecyclerItem? {

    override fun invoke(position: Int, currentItem: RecyclerItem, nextItem: RecyclerItem?): RecyclerItem? =
        nextItem?.let { EmptyStateDelegate.createEmptyState(8, "header_spacing_$position") }
}
