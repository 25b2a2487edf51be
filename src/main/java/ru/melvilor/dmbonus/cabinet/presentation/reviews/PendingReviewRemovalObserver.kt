/*
 * Reacts to the id of a removed pending review product by rebuilding the view model's list without
 * that item. It then decrements and publishes the total count. Finally it posts the list or shows
 * the empty state and copies the result back into reviewItems. The copy is built first, so
 * reviewItems stays intact until the end.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem

class PendingReviewRemovalObserver(
    private val viewModel: PendingReviewsViewModel
) : Observer<String> {

    override fun onChanged(pendingReviewProductId: String) {
        viewModel.apply {
            val newItems = arrayListOf<RecyclerItem>().apply {
                addAll(reviewItems)
                // Drop the item whose id matches the removed pending review product, if present
                val removedItem = firstOrNull {
                    it.provideId() == PendingReviewProductItem.initId(pendingReviewProductId)
                }
                // If nothing matched, removedItem is null and indexOf returns -1, which leaves the
                // list unchanged.
                val index = indexOf(removedItem)
                if (index > -1) {
                    this.removeAt(index)
                }
            }

            totalCount--

            exchanger.setValueForKey(totalCount, "PENDING_REVIEW_PRODUCTS_COUNT_KEY")

            if (newItems.isNotEmpty()) {
                postItems(newItems)
            } else {
                showEmptyState()
            }

            // Replacing the shared list after posting means the next removal starts from this
            // updated list.
            reviewItems.clear()
            reviewItems.addAll(newItems)
        }
    }

}
