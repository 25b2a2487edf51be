/*
 * Sorts pet types in ascending order of onboardingOriginalNumber. Every element must be a PetType,
 * or the cast throws.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.mapper

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType

class OnboardingNumberComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as PetType).onboardingOriginalNumber,
            (o2 as PetType).onboardingOriginalNumber
        )
    }
}
