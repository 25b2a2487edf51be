/*
 * Immutable health condition record; data-class equality compares all four properties.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.health

data class ConditionModel(
    val id: String,
    val name: String,
    val code: String,
    val originalNumber: Int,
)
