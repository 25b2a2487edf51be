/*
 * Implements PaymentRepository by handing each operation to a helper object or a network API. The
 * suspend fetches switch to ioDispatcher, then run helpers that receive this repository.
 * createPayment first gets a token from tokenRepository. It then passes that token, with the order
 * data, to PaymentTokenSender inside flatMapCompletable. observePaymentStatus fetches the order
 * and reduces it to a status with OrderPaymentStatusMapper.
 */
package ru.melvilor.dmbonus.data.payment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.data.payment.mapper.MokkaVantaContentMapper
import ru.melvilor.dmbonus.domain.payment.PaymentRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatusResponse
import ru.melvilor.dmbonus.network.orders.OrdersApi
import ru.melvilor.dmbonus.network.payment.PaymentApi
import ru.melvilor.dmbonus.network.ui.UiApiV2

class PaymentRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val tokenRepository: TokenRepository,
    val paymentApi: PaymentApi,
    val ordersApi: OrdersApi,
    val uiApiV2: UiApiV2,
    private val paymentsMapper: PaymentMethodsHolder,
    paymentContentMapper: MokkaVantaContentMapper
) : PaymentRepository {


    override suspend fun fetchPaymentMethods() = withContext(ioDispatcher) {
        LoadPaymentMethods(this@PaymentRepositoryImpl)()
    }

    override suspend fun fetchPaymentContent() = withContext(ioDispatcher) {
        PaymentContentLoader(this@PaymentRepositoryImpl).load()
    }

    /**
     * Nothing is sent until the returned Completable is subscribed. If the token Single fails, the
     * Completable fails without reaching the sender.
     */
    override fun createPayment(orderId: String, paymentToken: String, saveToken: Boolean): Completable {
        return tokenRepository.getTokenSingle().flatMapCompletable(
            PaymentTokenSender<String, Completable>(this@PaymentRepositoryImpl, orderId, paymentToken, saveToken)
        )
    }

    /**
     * Unlike the other suspend fetches, this one does not switch to ioDispatcher. It calls the API
     * in the caller's context.
     */
    override suspend fun getPaymentStatus(orderId: String): OrderPaymentStatusResponse {
        return paymentApi.getOrderPaymentStatusSuspend(orderId)
    }

    /**
     * The flag is passed straight to the mapper. An order without a card or quickpay payment
     * yields Unknown rather than an error.
     */
    override fun observePaymentStatus(orderId: String, useProviderWaitTimeOnInProcess: Boolean): Single<PaymentStatus> {
        return ordersApi.getOrder(orderId)
            .flatMap(
                OrderPaymentStatusMapper(
                    useProviderWaitTimeOnInProcess,
                    this@PaymentRepositoryImpl
                )
            )
    }
}
