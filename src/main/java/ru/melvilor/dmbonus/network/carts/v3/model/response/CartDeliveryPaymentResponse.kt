/*
 * Gson response that holds the payment terms list, which stays null when the JSON omits it.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartDeliveryPaymentResponse(
    @SerializedName("terms")
    val terms: List<CartPaymentMethodsTermsResponse>?
)
