/*
 * Wraps a pet's type as a plain string.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

data class PetModel(
    val type: String
)
