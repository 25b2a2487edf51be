/*
 * Used as a transport click callback; picking a transport only hides the payment delegate's
 * progress indicator.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

internal class OrderTransportClickHandler(val delegate: OrderPaymentDelegate): (OrderTransport) -> Unit {

    override fun invoke(transport: OrderTransport) {
        delegate.hideProgress()
    }

}
