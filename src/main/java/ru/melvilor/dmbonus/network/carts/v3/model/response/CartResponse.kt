/*
 * Holds one cart as Gson decodes it, matching each field to the JSON key in its SerializedName.
 * Every field is nullable, so a key absent from the reply leaves that field null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("info") val info: CartInfoResponse?,
    @SerializedName("bonusInfo") val bonusInfo: CartBonusResponse?,
    @SerializedName("promoCodes") val promocodes: List<CartPromocodeResponse>?,
    @SerializedName("giftCards") val giftCards: List<CartGiftCardResponse>?,
    @SerializedName("deliveryThresholds") val deliveryThresholds: CartDeliveryThresholdsResponse?,
    @SerializedName("maxGiftCardQuantity") val maxGiftCardQuantity: Long?,
    @SerializedName("availablePromoCodes") val availablePromocodes: List<CartAvailablePromocodesResponse>?
)
