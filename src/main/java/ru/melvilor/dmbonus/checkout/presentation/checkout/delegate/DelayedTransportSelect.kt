/*
 * Waits 500 ms, then asks the submit delegate to navigate after the order with the given transport
 * and order type.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

class DelayedTransportSelect(
    private val presenter: OrderSubmitDelegate,
    private val transport: OrderTransport,
    private val transportInfo: OrderSubmitDelegate.SubmitOrderType
) {

    suspend fun run() {
        delay(500)
        presenter.navigateAfterOrder(transport, transportInfo)
    }
}
