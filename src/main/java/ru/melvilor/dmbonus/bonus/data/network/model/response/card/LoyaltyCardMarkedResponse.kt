/*
 * Gson fills the amount, operation and restriction identifiers and the activation and expiration
 * date strings from JSON, mapping promoId to promotionId.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.card

import com.google.gson.annotations.SerializedName

/**
 * promotionId and restrictionId are var, so they can be reassigned after parsing, while the rest
 * stay read-only.
 */
class LoyaltyCardMarkedResponse(
        @SerializedName("amount")
        val amount: Double?,
        @SerializedName("operationId")
        val operationId: Long?,
        @SerializedName("promoId")
        var promotionId: Long?,
        @SerializedName("restrictionId")
        var restrictionId: String?,
        @SerializedName("activationDate")
        val activationDate: String?,
        @SerializedName("expirationDate")
        val expirationDate: String?
)
