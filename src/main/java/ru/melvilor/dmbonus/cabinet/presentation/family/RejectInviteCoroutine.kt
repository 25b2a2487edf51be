/*
 * Rejects the family invite through the repository and returns that call's result.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

internal suspend fun FamilyViewModel.rejectInvite() =
    familyRepository.rejectInvite()
