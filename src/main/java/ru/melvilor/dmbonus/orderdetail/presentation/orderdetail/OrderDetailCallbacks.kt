/*
 * Answers the timer delegate's callbacks through the data-load delegate: an error redraws the
 * order already held, and reload fetches orders again.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import ru.melvilor.dmbonus.orderdetailapi.OrderDetailReloadable

internal class OrderDetailCallbacks(
    val viewModel: OrderDetailViewModel
): OrderDetailReloadable {
    override fun showError() = with(viewModel.delegateHolder.dataLoadDelegate) {
        showOrder(order)
    }

    override fun reload() {
        viewModel.apply {
            delegateHolder.dataLoadDelegate.reloadOrders()
        }
    }
}
