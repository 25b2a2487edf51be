/*
 * Acts as a callback that takes an order transport and a token, then starts the order transport
 * coroutine for them on the submit delegate's scope.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

/**
 * Launches [OrderTransportCoroutine] in the delegate scope
 */
class OrderTransportTokenHandler(
    /**
     * Order submit delegate
     */
    val presenter: OrderSubmitDelegate
) : (OrderTransport, String) -> Unit {
    override fun invoke(
        orderTransport: OrderTransport,
        token: String
    ) {
        // Returns at once, and the work runs asynchronously.
        presenter.scope.launch(
            block = OrderTransportCoroutine(presenter, orderTransport, token, null)
        )
    }
}
