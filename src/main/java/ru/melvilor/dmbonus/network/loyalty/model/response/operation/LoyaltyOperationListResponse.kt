/*
 * Paged operation list: "meta" gives paging figures, and the JSON "resources" array is exposed as
 * data.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.operation

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.loyalty.model.response.LoyaltyMetaResponse

class LoyaltyOperationListResponse(
    @SerializedName("meta")
    val meta: LoyaltyMetaResponse?,
    @SerializedName("resources")
    val data: List<LoyaltyOperationResponse>?
)
