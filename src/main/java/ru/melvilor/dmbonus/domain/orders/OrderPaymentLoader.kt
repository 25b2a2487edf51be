/*
 * Loads payment bindings, then writes the payment variants built from them and the order, plus the
 * short payment parameters, into the shared cache.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams

class OrderPaymentLoader(
    private val getPaymentBindingsUseCase: PaymentBindingsUseCase,
    val paymentsCache: OrderPaymentState,
    private val ordersPaymentInteractor: OrderPaymentVariantsFactory
) {

    suspend fun loadPaymentBindings(order: Order?) {
        val paymentBindings = getPaymentBindingsUseCase.getPaymentBindings()
        paymentsCache.paymentVariants = ordersPaymentInteractor.buildPaymentVariants(order, paymentBindings)
        // If no bindings come back, the default ShortPaymentsParams is stored instead of null.
        paymentsCache.shortPaymentsParams = paymentBindings?.shortPaymentsParams ?: ShortPaymentsParams()
    }
}
