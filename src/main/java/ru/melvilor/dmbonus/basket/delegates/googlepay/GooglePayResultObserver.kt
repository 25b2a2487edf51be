/*
 * Turns a Google Pay result placed in the exchanger into a call to the delegate's matching
 * callback. It ignores the delivered value and reads both the result and the stored order from the
 * exchanger. A result with no stored order calls nothing.
 */
package ru.melvilor.dmbonus.basket.delegates.googlepay

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.domain.payment.GooglePayResult
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

class GooglePayResultObserver(
    private val delegate: GooglePayDelegate
) : Observer<GooglePayResult> {

    override fun onChanged(value: GooglePayResult) {
        with(delegate) {
            val result = exchanger.consumeValue("GOOGLE_PAY_RESULT_KEY") as GooglePayResult? ?: return
            val orderTransport = exchanger.consumeValue("GOOGLE_PAY_ORDER_TRANSPORT") as OrderTransport?

            if (orderTransport != null) {
                when (result) {
                    is GooglePayResult.Error -> onErrorCallback?.invoke(orderTransport)
                    is GooglePayResult.Cancelled -> onCancelledCallback?.invoke(orderTransport)
                    is GooglePayResult.Success -> onSuccessCallback?.invoke(orderTransport, result.token)
                }
            }

            // Registers again after every handled result, even one without an order. A missing
            // result returns earlier and skips this.
            subscribeToResult()
        }
    }
}
