/*
 * Title, description and optional button; LoyaltyCardInfoResponse nests this block under
 * "general", so the path is info, general, button.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardGeneralResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("button")
    val button: LoyaltyCardButtonResponse?
)
