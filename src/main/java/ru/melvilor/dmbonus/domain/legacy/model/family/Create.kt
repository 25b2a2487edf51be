/*
 * Pairs the create section's button with its modal content.
 */
package ru.melvilor.dmbonus.domain.legacy.model.family

data class Create(
    val button: Button,
    val modal: Modal
)
