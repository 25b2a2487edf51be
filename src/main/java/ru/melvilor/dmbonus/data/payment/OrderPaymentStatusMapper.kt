/*
 * Turns a fetched order into one payment status and is meant to be used inside an RxJava flatMap.
 * A failed instore-plus delivery takes priority. Otherwise the first card or quickpay payment
 * decides the result. An order with no such payment yields Unknown.
 */
package ru.melvilor.dmbonus.data.payment

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.order.response.OrderResponse

class OrderPaymentStatusMapper(
    private val useProviderWaitTimeOnInProcess: Boolean,
    private val repository: PaymentRepositoryImpl,
) : Function<OrderResponse, Single<PaymentStatus>> {

    override fun apply(response: OrderResponse): Single<PaymentStatus> {
        return when {
            // Checked before payments, so a failed delivery wins even when a card payment exists.
            // A null instorePlus falls through because null == true is false.
            response.order.instorePlus?.isDeliveryFailed == true -> {
                Single.just(PaymentStatus.InstorePlusDeliveryFailed)
            }
            else -> response.order.payments
                ?.find { it.method == "card" || it.method == "quickpay" }
                ?.let {
                    val paymentStatus = it.status
                    val providerStatus = it.providerStatus
                    // All three conditions must hold to defer. For example, InProcess with the
                    // flag off returns the payment's own status unchanged.
                    if (paymentStatus is PaymentStatus.InProcess && useProviderWaitTimeOnInProcess && providerStatus != null) {
                        // The status is mapped at subscription time.
                        Single.fromCallable(PaymentStatusMapper(repository, providerStatus))
                    } else {
                        Single.just(it.status)
                    }
                }
                ?: Single.just(PaymentStatus.Unknown)
        }
    }
}
