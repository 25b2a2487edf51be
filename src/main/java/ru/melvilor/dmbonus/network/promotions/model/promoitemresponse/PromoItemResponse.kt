/*
 * Gson model of one promotion item; SerializedName maps snake_case JSON keys to camelCase
 * properties, with the label nested.
 */
package ru.melvilor.dmbonus.network.promotions.model.promoitemresponse

import com.google.gson.annotations.SerializedName

data class PromoItemResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("shortTitle")
    val shortTitle: String,
    @SerializedName("absolute")
    val absolute: Boolean?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("discountValue")
    val discountValue: Int?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("fired_message")
    val firedMessage: String?,
    @SerializedName("label")
    val label: PromoItemLabelResponse?,
    @SerializedName("potential_message")
    val potentialMessage: String?,
    @SerializedName("voucher_code")
    val voucherCode: String?,
    @SerializedName("url")
    val url: String?
)
