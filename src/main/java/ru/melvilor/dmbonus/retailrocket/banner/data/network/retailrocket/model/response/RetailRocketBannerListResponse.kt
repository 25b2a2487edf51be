/*
 * Holds the Gson-parsed top level of the banner response. Both fields are nullable because a
 * missing JSON key stays null.
 */
package ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.model.response

import com.google.gson.annotations.SerializedName

internal class RetailRocketBannerListResponse(
    @SerializedName("meta") val meta: RetailRocketBannerMetaResponse?,
    @SerializedName("banners") val banners: List<RetailRocketBannerResponse>?
)
