/*
 * Holds offset, total and limit counts as one immutable value.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model

data class PetMeta(
    val offset: Int,
    val total: Int,
    val limit: Int,
)
