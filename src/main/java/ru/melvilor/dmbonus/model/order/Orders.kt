/*
 * Gson model of an orders response with counts, meta and an order list; each field is nullable and
 * defaults to null.
 */
package ru.melvilor.dmbonus.model.order

import com.google.gson.annotations.SerializedName

data class Orders(
    @SerializedName("completed")
    val completed: Int? = null,
    @SerializedName("processing")
    val processing: Int? = null,
    @SerializedName("meta")
    val meta: OrderMetaResponse? = null,
    @SerializedName("orders")
    val orders: List<Order>? = null
)
