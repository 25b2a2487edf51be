/*
 * Pairs a filter with all contents, a mutable filtered subset, and enabled values per filter key.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

data class ServicesJournalFilterData(
    val filter: ServicesJournalFilter,
    val contents: List<ServicesJournalBase>,
    val contentsFiltered: MutableList<ServicesJournalBase>,
    val enabledFilters: MutableMap<String, Set<String>>
)
