package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.cache

import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

/**
 * Repository stays public because ClearCacheLambda reads it through this class.
 */
class CacheResetUseCase(val repository: PetProfileRepository)
