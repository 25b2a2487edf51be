/*
 * Holds one point of service as Gson reads it from a cart response; the nested info, payment, geo,
 * work-hours and delivery objects each map into their own response class.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a field null when its key is missing, so callers
 * must null-check each value before use.
 */
data class CartPointOfServiceResponse (
    @SerializedName("code") val code: String?,
    @SerializedName("erpId") val erpId: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("isActive") val isActive: Boolean?,
    @SerializedName("info") val info: CartPointOfServiceInfoResponse?,
    @SerializedName("payment") val payment: CartPointOfServicePaymentResponse?,
    @SerializedName("geo") val geo: CartPointOfServiceGeoResponse?,
    @SerializedName("work") val work: CartPointOfServiceWorkResponse?,
    @SerializedName("timeZone") val timeZone: String?,
    @SerializedName("storeWarehouseCode") val storeWarehouseCode: String?,
    @SerializedName("delivery") val delivery: CartPointOfServiceDeliveryResponse?
)
