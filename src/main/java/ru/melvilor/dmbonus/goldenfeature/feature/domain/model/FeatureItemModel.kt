/*
 * Domain form of an item with non-null fields, compared by value as a data class.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.domain.model

data class FeatureItemModel(
    val id: Int,
    val text: String,
    val imageUrl: String
)
