/*
 * Gson serializes this class as the JSON body sent when a cart is submitted, with each key named
 * explicitly through SerializedName.
 */
package ru.melvilor.dmbonus.network.model.cart.request

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable or has a default, so a caller must pass all eight values, including both
 * quick-pay strings.
 */
data class CartSubmitRequest(
    @SerializedName("cardBindingId")
    val cardBindingId: String,

    @SerializedName("cartHash")
    val cartHash: String,

    @SerializedName("deliveryNotification")
    val deliveryNotification: String,

    @SerializedName("deviceUUID")
    val deviceUUID: String,

    @SerializedName("eCheque")
    val eCheque: Boolean,

    @SerializedName("quickPayMemberId")
    val quickPayMemberId: String,

    @SerializedName("quickPaySubscriptionToken")
    val quickPaySubscriptionToken: String,

    @SerializedName("shouldBindQuickPay")
    val shouldBindQuickPay: Boolean
)
