/*
 * Paged card list parsed by Gson: "meta" carries paging figures, and the JSON "resources" array is
 * exposed as data.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.card

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.loyalty.model.response.LoyaltyMetaResponse

class LoyaltyCardListResponse(
    @SerializedName("meta")
    val meta: LoyaltyMetaResponse?,
    @SerializedName("resources")
    val data: List<LoyaltyCardResponse>?
)
