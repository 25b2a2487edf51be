/*
 * Gson wrapper whose only field holds the card info from "info".
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardDataResponse(
    @SerializedName("info")
    val info: LoyaltyCardInfoResponse?
)
