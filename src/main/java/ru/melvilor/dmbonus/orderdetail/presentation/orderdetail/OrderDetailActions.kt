/*
 * Lets delegates act on the data-load delegate: reload the orders, or redraw the order already
 * held.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

class OrderDetailActions(val viewModel: OrderDetailViewModel) {

    fun reload() {
        viewModel.apply {
            delegateHolder.dataLoadDelegate.reloadOrders()
        }
    }

    fun refresh() = with(viewModel.delegateHolder.dataLoadDelegate) {
        showOrder(order)
    }
}
