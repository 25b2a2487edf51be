/*
 * Item counts and an active filter, which default to zero, zero and no filter.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.domain.model

data class StatisticsModel(
    val totalItems: Int = 0,
    val selectedItems: Int = 0,
    val activeFilter: CategoryFilter? = null
)
