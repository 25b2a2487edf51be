/*
 * Suspends while the view model's repository rejects the invite, returning the resulting Family.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.family.Family

internal suspend fun CoroutineScope.rejectInviteRequest(model: FamilyViewModel): Family {
    return model.familyRepository.rejectInvite()
}
