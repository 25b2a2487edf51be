package ru.melvilor.dmbonus.domain.legacy.model.family

/**
 * A button of the family profile texts: its caption and the link it opens.
 */
data class Button(
    val title: String,
    val link: String?
)
