package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

@Suppress("FunctionName")
internal class OrderTransportHandler(presenter: OrderSubmitDelegate) : Function1<OrderTransport, Unit> {

    val presenter: OrderSubmitDelegate = presenter

    override fun invoke(orderTransport: OrderTransport) {
        // No order kind is passed on this path, so it closes the cart and opens the success page.
        this.presenter.navigateAfterOrder(orderTransport, null)
    }

}
