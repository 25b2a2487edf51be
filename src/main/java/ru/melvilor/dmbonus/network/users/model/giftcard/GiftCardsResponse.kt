/*
 * Groups a card list with an added token and a maximum quantity, all nullable.
 */
package ru.melvilor.dmbonus.network.users.model.giftcard

import com.google.gson.annotations.SerializedName

data class GiftCardsResponse(
    @SerializedName("addedToken")
    val addedToken: String?,
    @SerializedName("cards")
    val cards: List<GiftCardV3Response>?,
    @SerializedName("maxQuantity")
    val maxQuantity: Int?
)
