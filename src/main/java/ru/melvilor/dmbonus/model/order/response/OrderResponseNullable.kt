/*
 * Gson response that may carry one order under "order", a list under "orders", or neither.
 */
package ru.melvilor.dmbonus.model.order.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.order.Order

data class OrderResponseNullable(
    @SerializedName("order") val order: Order? = null,
    @SerializedName("orders") val orders: List<Order>? = null
)
