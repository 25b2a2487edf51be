/*
 * Groups a filter with all contents, a mutable filtered list and enabled value sets keyed by
 * string.
 */
package ru.melvilor.dmbonus.model.services

data class ServicesJournalFilterData(
	val filter: ServicesJournalFilter,
	val contents: List<ServicesContent>,
	val contentsFiltered: MutableList<ServicesContent>,
	val enabledFilters: Map<String, Set<String>>
)
