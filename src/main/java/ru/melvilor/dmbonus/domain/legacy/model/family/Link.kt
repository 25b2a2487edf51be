package ru.melvilor.dmbonus.domain.legacy.model.family

/**
 * A link of the family profile texts ("about"): the caption shown and the address it opens.
 */
data class Link(
    val title: String,
    val url: String
)
