package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

/** SberPay did not pay the placed order: it stays placed, unpaid, and its success page opens. */
class SberPayCallbackError(
    private val delegate: OrderSubmitDelegate,
    private val transport: OrderTransport,
    private val args: OrderSubmitDelegate.SubmitOrderType,
) : () -> Unit {
    override fun invoke() = delegate.openSuccessPage(transport, args)
}
