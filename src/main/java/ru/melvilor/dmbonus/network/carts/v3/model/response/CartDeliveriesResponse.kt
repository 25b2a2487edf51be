/*
 * Gson maps a cart's delivery data here, nesting variant, unavailable-entry and price types; every
 * field is nullable.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * deliveryPrice is a BigDecimal, so Gson keeps the exact decimal digits rather than rounding
 * through a double.
 */
data class CartDeliveriesResponse(
    @SerializedName("altDeliveryType")
    val altDeliveryType: String?,
    @SerializedName("variants")
    val variants: List<CartDeliveryVariantsResponse>?,
    @SerializedName("deliveryAvailable")
    val deliveryAvailable: Boolean?,
    @SerializedName("unavailableEntries")
    val unavailableEntries: List<CartDeliveryEntriesResponse>?,
    @SerializedName("prices")
    val prices: CartPricesResponse?,
    @SerializedName("deliveryPrice")
    val deliveryPrice: BigDecimal?,
    @SerializedName("timeZone")
    val timeZone: String?
)
