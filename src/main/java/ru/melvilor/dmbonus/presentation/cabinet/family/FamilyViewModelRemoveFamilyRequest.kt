/*
 * Delegates family removal to the repository and returns the resulting Family.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

import ru.melvilor.dmbonus.model.family.Family

internal suspend fun FamilyViewModel.removeFamilyRequest(): Family {
    return familyRepository.removeFamily()
}
