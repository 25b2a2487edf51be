/*
 * Promotion listed in LoyaltyRawResponse.promotions; amount is Double, dates stay raw strings, and
 * bonus reuses LoyaltyBalanceResponse.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.operation

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.loyalty.model.response.LoyaltyBalanceResponse

class LoyaltyPromotionResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("activationDate")
    val activationDate: String?,
    @SerializedName("expirationDate")
    val expirationDate: String?,
    @SerializedName("bonus")
    val bonus: LoyaltyBalanceResponse?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String?
)
