/*
 * Response wrapper whose only content is one Order object.
 */
package ru.melvilor.dmbonus.network.bonus.response

import ru.melvilor.dmbonus.model.order.Order

data class OrderResponse(
    val order: Order
)
