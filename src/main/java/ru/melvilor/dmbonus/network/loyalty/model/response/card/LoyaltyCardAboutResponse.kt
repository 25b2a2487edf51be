/*
 * Title and description pair, nested under "about" in LoyaltyCardInfoResponse when Gson parses it.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardAboutResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
