/*
 * Paged list response that carries meta plus the promotions array.
 */
package ru.melvilor.dmbonus.promocodes.data.network.model.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.Meta

/**
 * The promotions key maps to promoCodes, and each entry is mapped one to one.
 */
class CatalogPromocodesResponse(
    @SerializedName("meta") val meta: Meta,
    @SerializedName("promotions") val promoCodes: List<CatalogPromocodeResponse>
)
