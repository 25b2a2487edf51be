/*
 * One card entry from the list response; it nests a balance and a marked block, and every field is
 * nullable, so readers must handle absent values.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.card

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.loyalty.model.response.LoyaltyBalanceResponse

class LoyaltyCardResponse(
    @SerializedName("cftId")
    val idCft: Int?,
    @SerializedName("pan")
    val pan: String?,
    @SerializedName("balance")
    val balance: LoyaltyBalanceResponse?,
    @SerializedName("cardState")
    val state: String?,
    @SerializedName("lastUsed")
    val lastUsed: String?,
    @SerializedName("marked")
    val marked: LoyaltyCardMarkedResponse?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("canBeDeleted")
    val isCanDeleted: Boolean?,
    @SerializedName("flags")
    val flags: List<String>?
)
