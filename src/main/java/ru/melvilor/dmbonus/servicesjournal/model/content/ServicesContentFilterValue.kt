/*
 * Pairs a filter key with an ordered value list, which may hold repeats.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

public data class ServicesContentFilterValue(
    val key: String,
    val values: List<String>
)
