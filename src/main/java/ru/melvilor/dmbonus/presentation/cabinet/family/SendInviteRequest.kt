/*
 * Sends an invite for the view model's phone text with the digit 7 prefixed, so "123" is sent as
 * "7123".
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.family.Family

internal suspend fun CoroutineScope.sendInviteRequest(model: FamilyViewModel): Family {
    val phone = "7${model.phoneText}"
    return model.familyRepository.sendInvite(phone)
}
