/*
 * Gson response holding the order list under "orders", null when that key is absent.
 */
package ru.melvilor.dmbonus.model.order.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.order.Order

data class OrdersResponse(
    @SerializedName("orders") val orders: List<Order>?
)
