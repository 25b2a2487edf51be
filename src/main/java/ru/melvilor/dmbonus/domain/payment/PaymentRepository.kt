/*
 * Declares the payment data operations. Methods, content and one-off status lookups use suspend
 * functions, while payment creation and status polling use RxJava types.
 */
package ru.melvilor.dmbonus.domain.payment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.payment.model.PaymentsMethodsModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatusResponse

interface PaymentRepository {

    suspend fun fetchPaymentMethods(): PaymentsMethodsModel

    suspend fun fetchPaymentContent(): PaymentContent

    fun createPayment(orderId: String, methodId: String, redirectLink: Boolean): Completable

    suspend fun getPaymentStatus(orderId: String): OrderPaymentStatusResponse

    /**
     * Each subscription is one status request. PaymentProcessingUseCase resubscribes to it every
     * round and passes paymanager through unchanged.
     */
    fun observePaymentStatus(orderId: String, paymanager: Boolean): Single<PaymentStatus>
}
