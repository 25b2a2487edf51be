/*
 * One cart delivery variant parsed by Gson, bundling its prices, payment methods, entries,
 * intervals and warehouse message as nested response objects.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null there; callers must check
 * enabled and the nested objects before use.
 */
data class CartDeliveryVariantsResponse(
    @SerializedName("key") val key: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("deliveryMethod") val deliveryMethod: String?,
    @SerializedName("source") val source: String?,
    @SerializedName("prices") val prices: CartPricesResponse?,
    @SerializedName("payment") val payment: CartPaymentMethodsResponse?,
    @SerializedName("entries") val entries: List<CartDeliveryEntriesResponse>?,
    @SerializedName("intervals") val intervals: CartIntervalsResponse?,
    @SerializedName("warehouseMessage") val warehouseMessage: CartWarehouseMessageResponse?
)
