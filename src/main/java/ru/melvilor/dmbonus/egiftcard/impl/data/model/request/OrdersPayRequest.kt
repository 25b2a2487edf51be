/*
 * Request body that Gson serializes to pay a group of orders. Only groupUid is required, and every
 * other field defaults to null.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the private fields by reflection, and paymentMethod goes out under the JSON key
 * method.
 */
data class OrdersPayRequest(
    @SerializedName("groupUid")
    private val groupUid: String,
    @SerializedName("cardBindingId")
    private val cardBindingId: String? = null,
    @SerializedName("shouldBindQuickPay")
    private val shouldBindQuickPay: Boolean? = null,
    @SerializedName("quickPayMemberId")
    private val quickPayMemberId: String? = null,
    @SerializedName("quickPaySubscriptionToken")
    private val quickPaySubscriptionToken: String? = null,
    @SerializedName("method")
    private val paymentMethod: String? = null,
    @SerializedName("deepLink")
    private val deepLink: String? = null
)
