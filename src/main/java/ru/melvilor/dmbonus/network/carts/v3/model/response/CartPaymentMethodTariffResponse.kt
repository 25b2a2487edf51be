/*
 * Describes one tariff of a payment method, with its active and available flags, its threshold
 * bounds and its payment amount.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson builds each BigDecimal from the JSON number text, so a value such as 0.10 keeps its exact
 * decimal digits without binary floating-point rounding.
 */
data class CartPaymentMethodTariffResponse(
    @SerializedName("tariff")
    val tariff: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("minThreshold")
    val minThreshold: BigDecimal?,
    @SerializedName("maxThreshold")
    val maxThreshold: BigDecimal?,
    @SerializedName("unavailableReasons")
    val unavailableReasons: List<String>?,
    @SerializedName("paymentAmount")
    val paymentAmount: BigDecimal?
)
