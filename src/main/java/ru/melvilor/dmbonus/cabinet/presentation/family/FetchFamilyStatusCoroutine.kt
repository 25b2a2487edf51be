/*
 * Requests the family status from the repository, passing the current frozen flag.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

internal suspend fun FamilyViewModel.fetchFamilyStatus() =
    familyRepository.getFamilyStatus(isFrozen.value)
