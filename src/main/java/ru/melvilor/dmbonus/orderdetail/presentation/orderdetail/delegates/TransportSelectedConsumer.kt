/*
 * Ignores the selected transport and tells the payment delegate to hide its progress and then show
 * a general error.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

class TransportSelectedConsumer(
    private val presenter: OrderPaymentDelegate
) : Function1<OrderTransport, Unit> {
    override fun invoke(
        transport: OrderTransport
    ) {
        presenter.hideProgress()
        presenter.showGeneralError()
    }
}
