/*
 * Holds payment details for an order as a Gson-mapped data class, where SerializedName annotations
 * bind the card-binding and quickpay properties to snake_case JSON keys such as card_binding_id.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName

/**
 * Only holder is required; every other property is nullable and defaults to null, so callers can
 * build a payment with just a holder.
 */
data class OrderPayment(
    val holder: String,
    val type: String? = null,
    val provider: String? = null,
    @SerializedName(value = "card_binding_id")
    val cardBindingId: String? = null,
    @SerializedName(value = "should_bind_quickpay")
    val shouldBindQuickpay: Boolean? = null,
    @SerializedName(value = "quickpay_member_id")
    val quickPayMemberId: String? = null,
    @SerializedName(value = "quickpay_subscription_token")
    val quickPaySubscriptionToken: String? = null
)
