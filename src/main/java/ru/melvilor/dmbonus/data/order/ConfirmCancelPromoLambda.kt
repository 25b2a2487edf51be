/*
 * Confirms cancelling a promo code: it fetches a token from the token repository, then sends the
 * token and the code to the orders API.
 */
package ru.melvilor.dmbonus.data.order

class ConfirmCancelPromoLambda(
    private val repository: OrderRepository,
    private val promoCode: String,
) {
    suspend operator fun invoke() {
        val ordersApi = repository.ordersApi
        val token = repository.tokenRepository.fetchToken(false)
        ordersApi.confirmCancelPromo(token, promoCode)
    }
}
