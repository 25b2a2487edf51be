/*
 * Models a JSON response listing saved bank cards and quick-pay accounts plus limit metadata,
 * filled by Gson from the keys in each SerializedName annotation.
 */
package ru.melvilor.dmbonus.network.users.model.paymentbindings

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a field null when its key is absent, so callers
 * must handle missing lists as well as empty ones.
 */
data class PaymentBindingsResponse(
    @SerializedName("bankCards")
    val bankCards: List<BankCard>?,
    @SerializedName("quickPayAccounts")
    val quickPayAccounts: List<QuickPayAccount>?,
    @SerializedName("meta")
    val meta: Meta?
) {
    data class BankCard(
        @SerializedName("maskedCard")
        val maskedCard: String?,
        @SerializedName("paymentSystem")
        val paymentSystem: String?,
        @SerializedName("bindingId")
        val bindingId: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("lastUsed")
        val lastUsed: Long?
    )

    /**
     * lastUsed is read as a raw Long with no unit conversion here.
     */
    data class QuickPayAccount(
        @SerializedName("memberId")
        val memberId: String?,
        @SerializedName("subscriptionToken")
        val subscriptionToken: String?,
        @SerializedName("senderBank")
        val senderBank: String?,
        @SerializedName("bankIcon")
        val bankIcon: String?,
        @SerializedName("senderAccount")
        val senderAccount: String?,
        @SerializedName("lastUsed")
        val lastUsed: Long?
    )

    /**
     * Both limits stay null if omitted, so comparisons need a fallback.
     */
    data class Meta(
        @SerializedName("maxBankCardItems")
        val maxBankCardItems: Int?,
        @SerializedName("maxQuickPayItems")
        val maxQuickPayItems: Int?
    )
}
