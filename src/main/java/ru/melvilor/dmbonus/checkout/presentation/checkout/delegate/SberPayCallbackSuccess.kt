package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

/** SberPay paid the placed order: its success page opens. */
class SberPayCallbackSuccess(
    private val delegate: OrderSubmitDelegate,
    private val transport: OrderTransport,
    private val args: OrderSubmitDelegate.SubmitOrderType,
) : () -> Unit {
    override fun invoke() = delegate.openSuccessPage(transport, args)
}
