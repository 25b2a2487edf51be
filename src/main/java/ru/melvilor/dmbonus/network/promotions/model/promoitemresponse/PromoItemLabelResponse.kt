/*
 * Gson model of a promo item's label, with nested colours; every field is nullable, so missing
 * JSON keys leave null.
 */
package ru.melvilor.dmbonus.network.promotions.model.promoitemresponse

import com.google.gson.annotations.SerializedName

data class PromoItemLabelResponse(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("color")
    val color: PromoItemColorResponse?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?
)
