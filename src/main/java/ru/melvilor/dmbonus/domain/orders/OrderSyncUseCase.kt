/*
 * Confirms the cancel promo for an order on the repository's io dispatcher and suspends until the
 * call returns.
 */
package ru.melvilor.dmbonus.domain.orders

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.data.order.OrderRepository

class OrderSyncUseCase(
    private val orderRepository: OrderRepository,
) {

    suspend fun syncOrder(orderId: String) {
        withContext(orderRepository.ioDispatcher) {
            orderRepository.confirmCancelPromo(orderId)
        }
    }
}
