/*
 * Maps a balance object with active, debt, inactive and total amounts as nullable doubles, each
 * read from the JSON key of the same name.
 */
package ru.melvilor.dmbonus.network.users.model.family

import com.google.gson.annotations.SerializedName

class BalanceResponse(
    @SerializedName("active") val active: Double?,
    @SerializedName("debt") val debt: Double?,
    @SerializedName("inactive") val inactive: Double?,
    @SerializedName("total") val total: Double?
)
