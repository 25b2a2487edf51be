package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth

import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

/**
 * Holds only the public repository property and declares no operations.
 */
class AuthLoginUseCase(val repository: PetProfileRepository)
