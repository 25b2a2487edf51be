/*
 * Supplies spacer helpers for the order-detail list. buildItems lists block markers chosen by
 * whether the order is resolved, and createEmptyState makes a spacer row of a given height. The
 * delegate instance builds no block of its own: it defers to the interface default and only keeps
 * the parent passed to bind.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData

import ru.melvilor.dmbonus.ext.addAllOrEmpty
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.zoo.R

class EmptyStateDelegate() : OrderDetailDelegate {

    private var parentView: OrderDetailActions? = null

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun bind(parent: OrderDetailActions) {
        this.parentView = parent
    }

    /**
     * Delegates to the interface's default implementation rather than building a block here.
     */
    override fun buildViewData(order: Order): ViewData? = super.buildViewData(order)

    companion object {

        // Three markers are always added; the six after them are added only when the order is not
        // resolved. A resolved order therefore gives 3 entries and an unresolved one gives 9.
        fun buildItems(order: Order) : ArrayList<OrderDetailDelegate.ViewData.ViewDataMarker> {
            val result = arrayListOf<OrderDetailDelegate.ViewData.ViewDataMarker>()

            result.addAllOrEmpty(listOf(
                    ReviewOfferDelegate.empty,
                    TrackOrderDelegate.NO_ITEMS,
                    OrderWarningDelegate.warningTag
            ))

            if (!order.isResolved) {
                result.addAllOrEmpty(listOf(
                        OrderHintDelegate.STATE_KEY,
                        OrderDetailInstorePlusDelegate.EMPTY_MARKER,
                        GroupProlongationDelegate.TYPE,
                        FamilyBannerDelegate.empty,
                        OrderPaymentDelegate2.key,
                        PartialOrderIssueDelegate.TYPE
                ))
            }

            return result
        }

        // height goes straight to heightDp, and every spacer gets the same base_light4 background.
        fun createEmptyState(height: Int, id: String): EmptyItem.State {
            return EmptyItem.State(
                id = id,
                heightDp = height,
                backgroundColor = R.color.base_light4
            )
        }
    }
}
