/*
 * Button text and link, nested under "button" in LoyaltyCardGeneralResponse during Gson parsing.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardButtonResponse(
    @SerializedName("text")
    val text: String?,
    @SerializedName("link")
    val link: String?
)
