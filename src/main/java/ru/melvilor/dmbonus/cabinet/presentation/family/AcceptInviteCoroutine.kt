/*
 * Accepts the family invite for this device's id and returns the repository's resulting family
 * model.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel

internal suspend fun FamilyViewModel.acceptInviteAndRefresh(): FamilyModel {
    return familyRepository.acceptInvite(galvenorApi.getDeviceId())
}
