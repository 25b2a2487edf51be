/*
 * Holds one date of the cart's delivery intervals with the time slots offered on it.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartIntervalsItemResponse(
    @SerializedName("date")
    val date: String?,

    @SerializedName("time")
    val time: List<CartIntervalsTimeResponse>?
)
