/*
 * Pairs one required order with an optional reviewed string list, null by default.
 */
package ru.melvilor.dmbonus.model.order.response

import ru.melvilor.dmbonus.model.order.Order

data class OrderResponse(
    val order: Order,
    val reviewed: List<String>? = null
)
