/*
 * Joins an address and an optional info block into the delivery object; address is non-nullable,
 * so every delivery needs one.
 */
package ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus

import com.google.gson.annotations.SerializedName

data class CalculateInstorePlusDeliveryRequest(
    @SerializedName("address")
    val address: CalculateInstorePlusDeliveryAddressRequest,
    @SerializedName("info")
    val info: CalculateInstorePlusDeliveryInfoRequest?
)
