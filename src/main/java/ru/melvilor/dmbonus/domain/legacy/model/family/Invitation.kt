/*
 * Holds the invite section's title, description and button.
 */
package ru.melvilor.dmbonus.domain.legacy.model.family

data class Invitation(
    val title: String,
    val description: String,
    val button: Button
)
