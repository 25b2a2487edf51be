/*
 * Wraps the deliveries list of a region's express information response for Gson decoding.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import com.google.gson.annotations.SerializedName

data class ExpressInfoForRegionResponse(
        @SerializedName("deliveries") val deliveries: List<ExpressDeliveriesInfoForRegion>
)
