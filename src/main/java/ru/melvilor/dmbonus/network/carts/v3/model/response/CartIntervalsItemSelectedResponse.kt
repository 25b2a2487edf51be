/*
 * Holds the interval chosen for the cart: one time slot rather than a list, with its date and a
 * separate storageDate string.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartIntervalsItemSelectedResponse(
    @SerializedName("storageDate")
    val storageDate: String?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("time")
    val time: CartIntervalsTimeResponse?
)
