/*
 * Gson model of one promotion attached to an operation, with its amount, bonus balance, name and
 * link.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.operation

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyBalanceResponse

/**
 * Both dates stay as the JSON strings because nothing here parses them, and any absent key is left
 * null.
 */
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
