/*
 * Deletes the family for this device's id through the repository and returns that call's result.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

internal suspend fun FamilyViewModel.deleteFamily() =
    familyRepository.deleteFamily(galvenorApi.getDeviceId())
