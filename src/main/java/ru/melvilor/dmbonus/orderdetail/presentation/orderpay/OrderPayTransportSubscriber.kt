/*
 * Takes the order id from the transport and passes a PayOrderAction built from it and the token to
 * safeSubscribe, with null as the first argument.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

class OrderPayTransportSubscriber(
    private val viewModel: OrderPayViewModel
) : Function2<OrderTransport, String, Unit>
{
    override operator fun invoke(orderTransport: OrderTransport, token: String)
    {
        val orderId = orderTransport.id
        viewModel.safeSubscribe(null, PayOrderAction(viewModel, orderId, token))
    }
}
