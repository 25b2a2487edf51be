/*
 * Gson model of one promotion as it comes from the network, converted to the domain type by
 * CatalogPromocodeMapper.
 */
package ru.melvilor.dmbonus.promocodes.data.network.model.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.commons.Label

/**
 * Every field except label is nullable, so absent keys arrive as null, and the mapper supplies
 * defaults. Several JSON keys differ from the property names: start_time becomes startDate,
 * landing becomes catalogUrl, promo_code_text becomes promoCode and display_type becomes type.
 * start_time and end_time are kept as raw strings, while startWithTimeZone and endWithTimeZone are
 * the values that get parsed into dates.
 */
class CatalogPromocodeResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("full_description") val fullDescription: String?,
    @SerializedName("start_time") val startDate: String?,
    @SerializedName("startWithTimeZone") val startWithTimeZone: String?,
    @SerializedName("end_time") val endDate: String?,
    @SerializedName("endWithTimeZone") val endWithTimeZone: String?,
    @SerializedName("promo_code_text") val promoCode: String?,
    @SerializedName("display_type") val type: String?,
    @SerializedName("landing") val catalogUrl: String?,
    @SerializedName("limited") val isLimited: Boolean?,
    @SerializedName("code") val code: String?,
    @SerializedName("redeem") val redeem: RedeemResponse?,
    @SerializedName("label") val label: Label,
    @SerializedName("category_ids") val categoryIds: List<String>?,
    @SerializedName("personal") val isPersonal: Boolean?,
    @SerializedName("is_viewed") val isViewed: Boolean?,
    @SerializedName("discountValue") val discountValue: Double? = null,
    @SerializedName("absolute") val absolute: Boolean? = null,
    @SerializedName("show_qr") val showQr: Boolean? = null,
    @SerializedName("redeemValue") val redeemValue: Int? = null,
    @SerializedName("excusable") val isExcusable: Boolean? = null
)
