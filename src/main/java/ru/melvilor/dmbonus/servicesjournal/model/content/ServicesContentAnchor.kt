/*
 * An anchor with a title and optional icons; its block position is visible only inside this
 * module.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

public data class ServicesContentAnchor(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val iconSelectedUrl: String?,
    internal val blockPosition: Int
)
