/*
 * Models a Gson-parsed list of loyalty cards, read from the JSON key "resources", together with
 * its Meta.
 */
package ru.melvilor.dmbonus.model.bonus

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.Meta

data class LoyaltiesResponse (
    val meta: Meta,
    @SerializedName("resources")
    val loyaltyCards: List<LoyaltyCard>,
    val isError: Boolean = false
) {
    companion object {
        val EMPTY: LoyaltiesResponse = LoyaltiesResponse(Meta(0, 0, 0), emptyList())
        /**
         * Same zeroed Meta and empty list as EMPTY, so only isError tells a failure apart from
         * having no cards.
         */
        val ERROR: LoyaltiesResponse = LoyaltiesResponse(
            meta = Meta(0, 0, 0),
            loyaltyCards = emptyList(),
            isError = true
        )
    }
}
