/*
 * Immutable value pairing a string id and a name with a selected flag.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.domain.model

data class CategoryFilter(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
