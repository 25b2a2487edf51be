package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

/**
 * Opens the success page for the given order
 */
class OrderTransportHandler2(
    /**
     * Order submit delegate
     */
    val presenter: OrderSubmitDelegate
) : (OrderTransport) -> Unit {
    /**
     * Passes null as the second argument, so the success page gets only the order transport.
     */
    override fun invoke(orderTransport: OrderTransport) {
        presenter.navigateAfterOrder(orderTransport, null)
    }
}
