/*
 * Disassembles an order through the v3 orders API: it fetches a token first, then passes the token
 * with the order id.
 */
package ru.melvilor.dmbonus.data.order

class DisassembleOrderLambda(
    private val repository: OrderRepository,
    private val orderId: String,
) {
    suspend operator fun invoke() {
        val token = repository.tokenRepository.fetchToken(false)
        val ordersV3Api = repository.ordersV3Api
        ordersV3Api.disassembleOrder(token, orderId)
    }
}
