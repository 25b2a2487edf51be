/*
 * Request body that selects pickup at the service point named by pointOfServiceCode.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartSetPickupRequest(
    @SerializedName("pointOfServiceCode")
    val pointOfServiceCode: String
)
