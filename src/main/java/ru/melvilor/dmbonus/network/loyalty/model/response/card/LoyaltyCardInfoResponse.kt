/*
 * Joins the general and about blocks; LoyaltyCardDataResponse nests it under "info", and either
 * block may be null.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardInfoResponse(
    @SerializedName("general")
    val general: LoyaltyCardGeneralResponse?,
    @SerializedName("about")
    val about: LoyaltyCardAboutResponse?
)
