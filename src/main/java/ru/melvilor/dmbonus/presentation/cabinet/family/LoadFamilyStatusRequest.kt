/*
 * Suspends while the view model's repository fetches the family status, returning the Family.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.family.Family

internal suspend fun CoroutineScope.loadFamilyStatusRequest(model: FamilyViewModel): Family {
    return model.familyRepository.getFamilyStatus()
}
