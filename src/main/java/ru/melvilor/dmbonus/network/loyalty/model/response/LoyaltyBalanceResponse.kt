/*
 * Active and inactive balances parsed by Gson, nested in card, operation, raw and promotion
 * responses.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyBalanceResponse(
    @SerializedName("active")
    val activeBalance: Double?,
    @SerializedName("inactive")
    val inactiveBalance: Double?
)
