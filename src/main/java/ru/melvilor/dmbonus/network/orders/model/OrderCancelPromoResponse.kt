/*
 * Gson reads orderGuid, available and amountPercent; absent keys give null, and BigDecimal keeps
 * amountPercent's decimal digits exact.
 */
package ru.melvilor.dmbonus.network.orders.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class OrderCancelPromoResponse(
    @SerializedName("orderGuid")
    val orderGuid: String?,
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("amountPercent")
    val amountPercent: BigDecimal?
)
