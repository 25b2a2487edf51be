/*
 * Holds the optional info object that Gson reads from JSON.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardDataResponse(
    @SerializedName("info")
    val info: LoyaltyCardInfoResponse?
)
