package ru.melvilor.dmbonus.model.bonus

/**
 * The button of the bonus card's general text: its caption and the link it opens.
 */
data class Button(
        val text: String?,
        val link: String?
)
