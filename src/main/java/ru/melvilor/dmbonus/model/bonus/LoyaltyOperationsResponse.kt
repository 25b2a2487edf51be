/*
 * Gson result holding loyalty card operations from the "resources" key plus meta. EMPTY gives a
 * zeroed-meta, empty-list instance.
 */
package ru.melvilor.dmbonus.model.bonus

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.Meta

data class LoyaltyOperationsResponse(
    val meta: Meta?,
    @SerializedName("resources")
    val operations: List<LoyaltyCardOperation>?
) {

    companion object {
        val EMPTY = LoyaltyOperationsResponse(meta = Meta(0, 0, 0), operations = listOf())
    }
}
