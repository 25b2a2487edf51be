/*
 * Gson model of one cart delivery option: whether it is available and the reasons when not, its
 * type and altType, the pickup point or address, recipient data and nested deliveries. Each
 * property maps onto the JSON key named in its SerializedName annotation, and all are nullable, so
 * a key missing from the response yields null rather than a default.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * instorePrepaymentThreshold is a BigDecimal, so Gson keeps the JSON number's exact decimal digits
 * instead of rounding it the way a Double would.
 */
data class CartDeliveryResponse(
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("hasRecipientInfo")
    val hasRecipientInfo: Boolean?,
    @SerializedName("hasType")
    val hasType: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("pointOfService")
    val pointOfService: CartPointOfServiceResponse?,
    @SerializedName("address")
    val address: CartDeliveryAddressResponse?,
    @SerializedName("altType")
    val altType: String?,
    @SerializedName("requireFullName")
    val requireFullName: Boolean?,
    @SerializedName("unavailableReasons")
    val unavailableReasons: List<CartDeliveryUnavailableReasonsResponse>?,
    @SerializedName("deliveries")
    val deliveries: List<CartDeliveriesResponse>?,
    @SerializedName("recipientInfo")
    val recipientInfo: CartRecipientInfo?,
    @SerializedName("instorePrepaymentThreshold")
    val instorePrepaymentThreshold: BigDecimal?,
    @SerializedName("betterVariant")
    val betterVariant: CartBetterVariantResponse?,
    @SerializedName("superExpressAssemblyHours")
    val superExpressAssemblyHours: Int?
)
