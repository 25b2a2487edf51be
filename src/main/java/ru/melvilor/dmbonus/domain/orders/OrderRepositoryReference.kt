/*
 * Loads an order's cancel promo inside a coroutineScope, so any coroutines the loader starts in
 * that scope finish before the call returns.
 */
package ru.melvilor.dmbonus.domain.orders

import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.data.order.CancelPromoLoader
import ru.melvilor.dmbonus.data.order.OrderRepository

class OrderRepositoryReference(val orderRepository: OrderRepository) {

    suspend fun loadOrderCancelPromo(orderGuid: String) =
        coroutineScope { CancelPromoLoader(orderRepository, orderGuid)(this) }
}
