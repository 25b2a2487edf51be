/*
 * Pairs one FilterType2 category with a list of FilterValue entries.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter

data class ZooCharityFilterModel(
    val type: FilterType2,
    val values: List<FilterValue>
)
