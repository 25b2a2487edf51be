package ru.melvilor.dmbonus.orderslist.presentation.delegate

/**
 * Starts the cancellation of one order of the page's list through the page's cancel delegate (its
 * alert, reasons and confirmation). An order that is not in the list is left alone.
 */
internal class CancelOrderAction(
    private val presenter: OrderActionsDelegate,
    private val orderGuid: String
) {

    operator fun invoke() {
        val page = presenter.page ?: return
        val order = page.getOrders()?.orders?.firstOrNull { it.guid == orderGuid } ?: return
        page.page.cancelDelegate.orderCancelDelegate.onCancelOrderClick(order, true)
    }
}
