/*
 * Maps each filter key to a set of values that has no duplicates.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

public data class ServicesContentBlockFilters(
    val filters: Map<String, Set<String>>
)
