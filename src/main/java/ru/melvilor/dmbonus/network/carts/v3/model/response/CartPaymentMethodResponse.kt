/*
 * Describes one payment method offered for a cart, with its availability flags and tariff list
 * read from JSON.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * Both lists stay null rather than empty when their keys are missing from the JSON, so callers
 * must check them for null.
 */
data class CartPaymentMethodResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("quickItemsCount")
    val quickItemsCount: Int?,
    @SerializedName("unavailableReasons")
    val unavailableReasons: List<String>?,
    @SerializedName("tariffs")
    val tariffs: List<CartPaymentMethodTariffResponse>?
)
