/*
 * Pairs a tariff string with its BigDecimal calculation values, and each is null when the JSON
 * omits it.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartPaymentTermsTariffsResponse(
    @SerializedName("tariff")
    val tariff: String?,
    @SerializedName("calculations")
    val calculations: List<BigDecimal>?,
)
