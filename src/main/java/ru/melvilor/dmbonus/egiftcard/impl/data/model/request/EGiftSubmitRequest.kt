/*
 * Gson request body for submitting electronic gift cards: a list of cards, each with a variant
 * code, price and recipient, plus optional payment details. All properties are private, so these
 * classes are only built and serialized. The SerializedName keys fix the JSON names, which means
 * renaming a property does not change what is sent.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.request

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

public data class EGiftSubmitRequest(
    @SerializedName("giftCards")
    private val giftCards: List<GiftCardsRequest>,
    @SerializedName("payment")
    private val payment: PaymentRequest?
) {
    /**
     * The price is a BigDecimal so the amount keeps its exact decimal value when serialized.
     */
    public data class GiftCardsRequest(
        @SerializedName("variantCode")
        private val variantCode: String,
        @SerializedName("price")
        private val price: BigDecimal,
        @SerializedName("recipient")
        private val recipient: RecipientRequest,
    )

    /**
     * Both phone and email are required non-null strings.
     */
    public data class RecipientRequest(
        @SerializedName("phone")
        private val phone: String,
        @SerializedName("email")
        private val email: String
    )

    /**
     * Only method is required; the remaining fields default to null, so a caller sets just the
     * ones its chosen payment method uses.
     */
    public data class PaymentRequest(
        @SerializedName("method")
        private val method: String,
        @SerializedName("cardBindingId")
        private val cardBindingId: String? = null,
        @SerializedName("shouldBindQuickPay")
        private val shouldBindQuickPay: Boolean? = null,
        @SerializedName("quickPayMemberId")
        private val quickPayMemberId: String? = null,
        @SerializedName("quickPaySubscriptionToken")
        private val quickPaySubscriptionToken: String? = null,
        @SerializedName("deepLink")
        private val deepLink: String? = null
    )
}
