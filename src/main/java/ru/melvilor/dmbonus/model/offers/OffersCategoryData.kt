/*
 * Non-null data class with an offer category's four text fields; equality compares all four.
 */
package ru.melvilor.dmbonus.model.offers

data class OffersCategoryData(
    val title: String,
    val url: String,
    val image: String,
    val categoryAlias: String
)
