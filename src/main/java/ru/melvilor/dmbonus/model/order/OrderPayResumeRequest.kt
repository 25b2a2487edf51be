/*
 * Gson writes each field under its annotated key, and every key is snake_case except deepLink.
 */
package ru.melvilor.dmbonus.model.order

import com.google.gson.annotations.SerializedName

/**
 * A no-argument instance sends skipBonusConfirmation true and shouldBindQuickPay false and leaves
 * the rest null, which Gson omits unless serializeNulls is enabled.
 */
data class OrderPayResumeRequest(
        @SerializedName("skip_bonus_confirmation") val skipBonusConfirmation: Boolean = true,
        @SerializedName("card_binding_id") val cardBindingId: String? = null,
        @SerializedName("quickpay_member_id") val quickPayMemberId: String? = null,
        @SerializedName("quickpay_subscription_token") val quickPaySubscriptionToken: String? = null,
        @SerializedName("should_bind_quickpay") val shouldBindQuickPay: Boolean = false,
        @SerializedName("payment_tariff") val paymentTariff: String? = null,
        @SerializedName("payment_method") val paymentMethod: String? = null,
        @SerializedName("deepLink") val deepLink: String? = null,
)
