/*
 * Decides the spacer placed after an order-detail block by comparing that block's key with the
 * next block's key. A marker list given at construction names the keys whose neighbours get the
 * smaller gap.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.ui.empty.EmptyItem

class EmptyStateFilter(
        private val allowedTypes: ArrayList<OrderDetailDelegate.ViewData.ViewDataMarker>
) : (Int, OrderDetailDelegate.ViewData, OrderDetailDelegate.ViewData?) -> List<EmptyItem.State> {

    override fun invoke(
            position: Int,
            currentItem: OrderDetailDelegate.ViewData,
            nextItem: OrderDetailDelegate.ViewData?
    ): List<EmptyItem.State> {
        // Spacer height between the current block and the next one; none after the last block
        return listOfNotNull(nextItem?.key
                ?.let {
                    // First match wins. The gap is 8 before the delayed-order marker, and before
                    // the price block unless the current one is the cancelling block. Otherwise
                    // the gap is 8 only when both keys are in allowedTypes, else 24, so an allowed
                    // block followed by a non-allowed one gets 24.
                    val result: Int = when {
                        it == DelayedOrderDelegate.NO_ITEMS -> 8
                        currentItem.key != OrderCancellingDelegate.TAG && it == PriceDelegate.PriceKey -> 8
                        else -> if (!(allowedTypes.contains(currentItem.key) && allowedTypes.contains(it))) {
                            24
                        } else {
                            8
                        }
                    }
                    result
                }
                ?.let { EmptyStateDelegate.createEmptyState(it, currentItem.key.javaClass.simpleName) }
        )
    }
}
