/*
 * Request body that sets courier delivery for a cart; Gson writes the address object under the
 * JSON key "address".
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartSetCourierRequest(
    @SerializedName("address")
    val address: CartCourierAddressRequest
) {
    data class Point(
        @SerializedName("lat")
        val lat: Double,
        @SerializedName("lon")
        val lon: Double
    )
}
