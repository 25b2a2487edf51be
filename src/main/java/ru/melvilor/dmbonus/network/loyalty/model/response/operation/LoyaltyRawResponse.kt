/*
 * Full operation record nested under "raw" in LoyaltyOperationResponse, holding identity, online
 * and popup flags, promotions, store, order and cost; every field is nullable.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.operation

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.network.loyalty.model.response.LoyaltyBalanceResponse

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
