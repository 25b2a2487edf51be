/*
 * Moves an order to a cart by calling the v3 disassemble endpoint with a token. A
 * MoveToCartRequest body is built only when cartId is non-null; otherwise null is sent.
 */
package ru.melvilor.dmbonus.data.order

import ru.melvilor.dmbonus.network.orders.model.request.movetocart.MoveToCartRequest

class MoveToCartLambda(
    private val repository: OrderRepository,
    private val orderId: String,
    private val cartId: String?,
) {
    suspend operator fun invoke() {
        val token = repository.tokenRepository.fetchToken(false)
        val ordersV3Api = repository.ordersV3Api
        ordersV3Api.disassembleOrder(token, orderId, cartId?.let { MoveToCartRequest(it) })
    }
}
