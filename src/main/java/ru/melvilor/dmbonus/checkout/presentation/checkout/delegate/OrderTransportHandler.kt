package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

@Suppress("FunctionName")
internal class OrderTransportHandler(presenter: OrderSubmitDelegate) : Function1<OrderTransport, Unit> {

    val presenter: OrderSubmitDelegate = presenter

    override fun invoke(orderTransport: OrderTransport) {
        // buyNowCheckLogs is always null on this path, so no logs are passed.
        this.presenter.openSuccessPage(orderTransport = orderTransport, buyNowCheckLogs = null)
    }

}
