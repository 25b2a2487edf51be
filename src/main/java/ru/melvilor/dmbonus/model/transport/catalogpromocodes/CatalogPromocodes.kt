/*
 * Holds a list of promotions read from the promotions key, together with its Meta.
 */
package ru.melvilor.dmbonus.model.transport.catalogpromocodes

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.Meta

data class CatalogPromocodes(
        val meta: Meta,
        @SerializedName("promotions")
        val promoCodes: List<CatalogPromocode>
) {
    companion object {
        /**
         * A shared instance with zeroed Meta and an empty list, usable as a no-data value.
         */
        val EMPTY = CatalogPromocodes(
                meta = Meta(0, 0, 0),
                promoCodes = emptyList()
        )
    }
}
