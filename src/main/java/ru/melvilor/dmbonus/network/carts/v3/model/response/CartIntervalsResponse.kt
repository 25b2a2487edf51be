/*
 * Joins the chosen interval with the available ones, which are grouped by date, each date carrying
 * its own time slots.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartIntervalsResponse(
    @SerializedName("selected")
    val selected: CartIntervalsItemSelectedResponse?,

    @SerializedName("available")
    val available: List<CartIntervalsItemResponse>?
)
