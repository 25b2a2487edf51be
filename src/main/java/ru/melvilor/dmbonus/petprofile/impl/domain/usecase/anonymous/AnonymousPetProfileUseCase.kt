/*
 * Takes a PetProfileRepository at construction and stores it privately, exposing no members.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous

import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class AnonymousPetProfileUseCase(
    private val repository: PetProfileRepository,
)
