/*
 * Fetches an order by its number and fills in its goods once the request succeeds.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.data.order.OrderGoodsFillConsumer
import ru.melvilor.dmbonus.data.order.OrderRepository

internal fun OrderRepository.fetchOrderOnSuccess(orderNumber: String) =
    ordersApi.getOrder(orderNumber, null)
        .doOnSuccess(OrderGoodsFillConsumer(null))

const val DEFAULT_FLAGS = 0
