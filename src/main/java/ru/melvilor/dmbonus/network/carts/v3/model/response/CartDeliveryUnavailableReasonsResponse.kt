/*
 * Gson-parsed reason why a cart delivery option is unavailable, with nested extra reasons and
 * affected products.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * Property isPrimary is read from the JSON key primary; every field is nullable.
 */
data class CartDeliveryUnavailableReasonsResponse(
    @SerializedName("source") val source: String?,
    @SerializedName("method") val method: String?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("additionalReasons") val additionalReasons: List<CartAdditionalReasonsResponse>?,
    @SerializedName("products") val products: List<CartUnavailableReasonsProductsResponse>?,
    @SerializedName("primary") val isPrimary: Boolean?
)
