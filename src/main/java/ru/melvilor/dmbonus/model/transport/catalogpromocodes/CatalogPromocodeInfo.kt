/*
 * Wraps the single promotion object that arrives under the promotion key.
 */
package ru.melvilor.dmbonus.model.transport.catalogpromocodes

import com.google.gson.annotations.SerializedName

data class CatalogPromocodeInfo(
        @SerializedName("promotion")
        val promocode: CatalogPromocode
)
