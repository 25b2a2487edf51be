/*
 * Marks an order as paid by getting a token and then sending it with the order id; errors from
 * either call reach the caller uncaught.
 */
package ru.melvilor.dmbonus.data.payment.order

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.network.orders.OrdersApi

class OrderPaymentRepository(
    private val tokenRepository: TokenRepository,
    private val ordersApi: OrdersApi
) : ru.melvilor.dmbonus.domain.payment.OrderPaymentRepository {

    override suspend fun fetchOrderPayment(orderId: String) {
        val token = tokenRepository.fetchToken(false)

        ordersApi.sendOrderPayed(token, orderId)
    }
}
