package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous

import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

/**
 * Gives the pet creator the pet profile repository, whose preferences hold the flag that the zoo
 * onboarding was shown (the creator clears it when it opens).
 */
class SetCreatorShowPetProfileUseCase(val repository: PetProfileRepository)
