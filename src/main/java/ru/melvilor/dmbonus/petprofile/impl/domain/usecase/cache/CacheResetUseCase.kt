package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.cache

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetCompactModel
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

/**
 * Repository stays public because ClearCacheLambda reads it through this class.
 */
class CacheResetUseCase(val repository: PetProfileRepository) {

    /** The user's pets in their compact form: the cached list, else fetched. */
    suspend operator fun invoke(): List<PetCompactModel> = repository.getPets()
}
