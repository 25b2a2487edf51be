/*
 * Marked part of a card as Gson parses it; amounts are Double and dates stay raw strings.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.card

import com.google.gson.annotations.SerializedName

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
