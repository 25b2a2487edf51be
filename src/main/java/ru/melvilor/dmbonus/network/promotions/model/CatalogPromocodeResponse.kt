/*
 * Gson model of one catalog promotion that maps the server's snake_case keys onto Kotlin property
 * names. Almost every property is nullable, so a key missing from the JSON leaves that property
 * null instead of failing the parse.
 */
package ru.melvilor.dmbonus.network.promotions.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.commons.Label

/**
 * The "discountValue" key is camelCase, unlike its neighbours, so that annotation must keep this
 * exact spelling. "promo_code_text" and "code" are separate keys, and start_time and end_time are
 * kept as raw strings with no parsing here.
 */
class CatalogPromocodeResponse(
    val id: String?,
    val title: String?,
    @SerializedName("full_description")
    val fullDescription: String?,
    @SerializedName("start_time")
    val startDate: String?,
    @SerializedName("end_time")
    val endDate: String?,
    @SerializedName("promo_code_text")
    val promoCode: String?,
    @SerializedName("display_type")
    val type: String?,
    @SerializedName("landing")
    val catalogUrl: String?,
    @SerializedName("limited")
    val isLimited: Boolean?,
    val code: String?,
    @SerializedName("redeem")
    val redeem: RedeemResponse?,
    @SerializedName("label")
    val label: Label,
    @SerializedName("category_ids")
    val categoryIds: List<String>?,
    @SerializedName("personal")
    val isPersonal: Boolean?,
    @SerializedName("is_viewed")
    val isViewed: Boolean?,
    @SerializedName("discountValue")
    val discountValue: Double? = null,
    @SerializedName("absolute")
    val absolute: Boolean? = null,
    @SerializedName("show_qr")
    val showQr: Boolean? = null,
)
