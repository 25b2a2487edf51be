/*
 * Starts the SberPay success-page step in the presenter's delegate scope, so invoke returns at
 * once and the suspend work follows that scope's lifetime and cancellation.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

class SberPayOrderFunction(
    val presenter: BasketOrderSubmitDelegate,
    val transport: OrderTransport,
    val submitType: BasketOrderSubmitDelegate.SubmitOrderType
) : Function0<Unit> {

    // Reference to the local gotToSuccessPageSberPay of handleOrder
    override fun invoke() {
        presenter.delegateScope.launch {
            presenter.gotToSuccessPageSberPay(transport, submitType)
        }
    }
}
