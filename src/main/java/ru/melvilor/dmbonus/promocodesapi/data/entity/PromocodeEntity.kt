/*
 * Holds one promo code record as immutable values. Dates stay unparsed strings and the label is a
 * nested entity. redeemCountLeft, discountValue, isAbsolute, isQrShow and excusableText may be
 * null.
 */
package ru.melvilor.dmbonus.promocodesapi.data.entity

data class PromocodeEntity(
    val id: String,
    val title: String,
    val description: String,
    val startDate: String,
    val endDate: String,
    val promoCode: String,
    val type: String,
    val catalogUrl: String,
    val isLimited: Boolean,
    val code: String,
    val redeemCountLeft: Int?,
    val label: PromocodeLabelEntity,
    val categoryIds: List<String>,
    val isPersonal: Boolean,
    val isViewed: Boolean,
    val discountValue: Double?,
    val isAbsolute: Boolean?,
    val isQrShow: Boolean?,
    val redeemValue: Int,
    val isExcusable: Boolean,
    val excusableText: String?,
)
