/*
 * Gson request body that carries one required reason string under the JSON key "reason".
 */
package ru.melvilor.dmbonus.network.orders.model.request.movetocart

import com.google.gson.annotations.SerializedName

data class MoveToCartRequest(
    @SerializedName("reason") val reason: String,
)
