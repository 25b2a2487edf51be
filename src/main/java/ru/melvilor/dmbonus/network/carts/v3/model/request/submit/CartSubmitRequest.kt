/*
 * Gson body for submitting a cart, with payment binding, cart hash, device, quick-pay,
 * notification and deep link fields.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request.submit

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-nullable, so each string and flag must be given when this request is
 * built.
 */
data class CartSubmitRequest(
    @SerializedName("cardBindingId") val cardBindingId: String,
    @SerializedName("cartHash") val cartHash: String,
    @SerializedName("deliveryNotification") val deliveryNotification: String,
    @SerializedName("deviceUUID") val deviceUUID: String,
    @SerializedName("eCheque") val eCheque: Boolean,
    @SerializedName("quickPayMemberId") val quickPayMemberId: String,
    @SerializedName("quickPaySubscriptionToken") val quickPaySubscriptionToken: String,
    @SerializedName("shouldBindQuickPay") val shouldBindQuickPay: Boolean,
    @SerializedName("deepLink") val deepLink: String
)
