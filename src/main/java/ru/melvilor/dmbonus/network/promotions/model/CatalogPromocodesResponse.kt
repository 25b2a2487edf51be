/*
 * Gson model of a promotions list response: a paging meta block plus the entries read from the
 * "promotions" key.
 */
package ru.melvilor.dmbonus.network.promotions.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.Meta

class CatalogPromocodesResponse(
    val meta: Meta,
    @SerializedName("promotions")
    val promoCodes: List<CatalogPromocodeResponse>,
)
