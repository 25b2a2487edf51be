/*
 * Coroutine body that calls runFinalAction on the submit delegate with the order transport and
 * order id captured at construction; the scope argument is ignored.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

@Suppress("FunctionName")
internal class OrderTransportCoroutine(
    val presenter: OrderSubmitDelegate,
    val orderTransport: OrderTransport,
    val orderId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.runFinalAction(orderTransport, orderId)
    }
}
