/*
 * A callback that starts the SberPay order submission with the captured transport and order type.
 * invoke returns at once, and the submission runs in the submit delegate's scope, so its lifetime
 * is tied to that scope.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

class SberPaySuccessNavigator(
    private val submitDelegate: BasketOrderSubmitDelegate,
    private val transport: OrderTransport,
    private val submitOrderType: BasketOrderSubmitDelegate.SubmitOrderType
): () -> Unit {
    override fun invoke() {
        submitDelegate.delegateScope.launch {
            submitDelegate.runSberPaySubmit(
                transport = transport,
                submitOrderType = submitOrderType
            )
        }
    }
}
