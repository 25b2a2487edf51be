/*
 * Describes one card parsed by Gson, renaming cftId to id, cardState to state and canBeDeleted to
 * isCanDeleted. The code property has no SerializedName, so Gson matches it by its own field name.
 * The companion builds a copy that differs only in code.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.card

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyBalanceResponse

data class LoyaltyCardResponse(
    @SerializedName("cftId")
    val id: String?,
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
    val flags: List<String>?,
    val code: String?
) {
    /**
     * JvmStatic lets Java call withCode as a static method on LoyaltyCardResponse. The nested
     * objects and the flags list are passed by reference, so the copy shares them with the source.
     */
    companion object {
        // Copies the card, replacing only its code.
        @JvmStatic
        fun withCode(response: LoyaltyCardResponse, code: String?): LoyaltyCardResponse =
            LoyaltyCardResponse(
                response.id,
                response.pan,
                response.balance,
                response.state,
                response.lastUsed,
                response.marked,
                response.phone,
                response.isCanDeleted,
                response.flags,
                code
            )
    }
}
