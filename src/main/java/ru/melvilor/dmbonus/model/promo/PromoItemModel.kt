/*
 * Plain data holder for one promo item, with an id and optional text fields.
 */
package ru.melvilor.dmbonus.model.promo

data class PromoItemModel(
    val id: String,
    val shortTitle: String?,
    val title: String?,
    val subtitle: String?,
    val endTime: String?,
    val url: String?
)
