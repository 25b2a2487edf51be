/*
 * Gson maps a Dolyame payment JSON object into these properties, nesting item entries and partner
 * data as their own response types; any absent key stays null.
 */
package ru.melvilor.dmbonus.network.orders.model

import com.google.gson.annotations.SerializedName

data class DolyamePaymentDataResponse(
    @SerializedName("paymentId") val paymentId: String?,
    @SerializedName("items") val items: List<DolyamePaymentItemsResponse>?,
    @SerializedName("prepaidAmount") val prepaidAmount: Double?,
    @SerializedName("notificationUrl") val notificationUrl: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("partnerData") val partnerData: DolyamePartnerDataResponse?
)
