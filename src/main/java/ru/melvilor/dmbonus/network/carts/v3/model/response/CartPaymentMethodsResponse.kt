/*
 * Gson maps the cart's payment-method JSON onto this class by the @SerializedName keys, and each
 * method's terms nest as CartPaymentMethodsTermsResponse items.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its field null.
 */
data class CartPaymentMethodsResponse(
    @SerializedName("selected")
    val selected: String?,
    @SerializedName("selectedTariff")
    val selectedTariff: String?,
    @SerializedName("available")
    val available: List<String>?,
    @SerializedName("terms")
    val terms: List<CartPaymentMethodsTermsResponse>?,
    @SerializedName("methods")
    val methods: List<CartPaymentMethodResponse>?,
)
