/*
 * Gson model of the detailed operation record: its kind, date, bonus, store, order, cost and the
 * promotions it carries.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.operation

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyBalanceResponse
import ru.melvilor.dmbonus.model.order.Order

/**
 * The JSON keys "online" and "popup" are read into isOnline and isPopup, type and typeCode are
 * both kept as sent, and date stays an unparsed string.
 */
class LoyaltyRawResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("online")
    val isOnline: Boolean?,
    @SerializedName("popup")
    val isPopup: Boolean?,
    @SerializedName("promotions")
    val promotions: List<LoyaltyPromotionResponse>?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("typeCode")
    val typeCode: Int?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("bonus")
    val bonus: LoyaltyBalanceResponse?,
    @SerializedName("store")
    val store: LoyaltyStoreResponse?,
    @SerializedName("order")
    val order: Order?,
    @SerializedName("totalCost")
    val totalCost: Double?
)
