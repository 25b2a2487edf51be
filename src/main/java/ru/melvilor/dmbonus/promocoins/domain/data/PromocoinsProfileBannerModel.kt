/*
 * Immutable banner data whose five fields, from background to adsCreativeText, are all strings.
 */
package ru.melvilor.dmbonus.promocoins.domain.data

data class PromocoinsProfileBannerModel(
    val background: String,
    val image: String,
    val title: String,
    val caption: String,
    val adsCreativeText: String,
)
