/*
 * Gson model for a balance object whose active and inactive amounts are nullable doubles, later
 * read by LoyaltyBalanceMapper.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyBalanceResponse(
    @SerializedName("active")
    val activeBalance: Double?,
    @SerializedName("inactive")
    val inactiveBalance: Double?,
)
