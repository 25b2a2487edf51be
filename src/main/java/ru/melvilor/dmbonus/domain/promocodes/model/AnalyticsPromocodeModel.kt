/*
 * Carries the analytics fields of one promocode check; PromocodeCheckTracker sets isPersonal to 1
 * or 0.
 */
package ru.melvilor.dmbonus.domain.promocodes.model

data class AnalyticsPromocodeModel(
    val promocode: String,
    val isPersonal: Int,
    val promocodeDiscount: String?,
    val promocodeType: String?,
    val affectedGoods: Int?,
)
