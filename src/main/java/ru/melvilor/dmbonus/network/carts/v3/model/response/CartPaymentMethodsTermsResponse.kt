/*
 * Describes one payment method's terms as Gson parses them, and its tariffs nest as
 * CartPaymentTermsTariffsResponse items.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * BigDecimal keeps the threshold amounts exact. Keys missing from the JSON stay null, so callers
 * must handle null bounds and lists.
 */
data class CartPaymentMethodsTermsResponse(
    @SerializedName("paymentMethod")
    val paymentMethod: String?,
    @SerializedName("minThreshold")
    val minThreshold: BigDecimal?,
    @SerializedName("maxThreshold")
    val maxThreshold: BigDecimal?,
    @SerializedName("errors")
    val errors: List<String>?,
    @SerializedName("tariffs")
    val tariffs: List<CartPaymentTermsTariffsResponse>?,
)
