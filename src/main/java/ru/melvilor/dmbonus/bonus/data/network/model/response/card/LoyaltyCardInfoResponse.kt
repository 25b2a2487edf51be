/*
 * Groups the general and about sections read from JSON, and Gson leaves either null if it is
 * missing.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardInfoResponse(
    @SerializedName("general")
    val general: LoyaltyCardGeneralResponse?,
    @SerializedName("about")
    val about: LoyaltyCardAboutResponse?
)
