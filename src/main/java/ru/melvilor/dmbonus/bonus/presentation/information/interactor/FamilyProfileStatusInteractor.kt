/*
 * Decides whether family profile content should be shown and loads it only in that case.
 * getFamilyProfileInfo first runs isFamilyInviteAvailable and folds its result or exception into
 * one boolean, then fetches the about-family content. Each dependency call runs on the dispatcher
 * that dependency provides.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.interactor

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.family.FamilyAboutDependencies
import ru.melvilor.dmbonus.domain.family.FamilyStatusDependencies
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.usersapi.family.exception.FamilyErrorException
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyInviteStatus
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyStatus

class FamilyProfileStatusInteractor(
    private val getFamilyStatusInteractor: FamilyStatusDependencies,
    private val getAboutFamilyContentInteractor: FamilyAboutDependencies
) {

    suspend fun getFamilyProfileInfo(): FamilyProfileInfo? {
        // A NotFoundStatusException from the status lookup counts as available, and any other
        // exception counts as unavailable.
        val availableResult = runCatching { isFamilyInviteAvailable() }
        val exception = availableResult.exceptionOrNull()
        val isFamilyInviteAvailable = if (exception != null) {
            exception is FamilyErrorException.NotFoundStatusException
        } else {
            // The default is never used here, because this branch is reached only when no
            // exception was thrown.
            availableResult.getOrDefault(false)
        }

        // Loading the content is not wrapped in runCatching, so its exceptions reach the caller.
        return if (isFamilyInviteAvailable) {
            withContext(getAboutFamilyContentInteractor.dispatcher) {
                getAboutFamilyContentInteractor()
            }
        } else {
            null
        }

    }

    suspend fun isFamilyInviteAvailable(): Boolean {
        val result = withContext(getFamilyStatusInteractor.dispatcher) {
            getFamilyStatusInteractor()
        }
        // With status PENDING and no invite model, isInviteActive is false, so the first branch
        // below returns true.
        val isProfileKid = result.status == FamilyStatus.PENDING
        val isInviteActive = result.inviteModel?.status == FamilyInviteStatus.ACTIVE
        val isUserBabyOriginator = result.inviteModel?.isOriginator == true

        // Available for a pending family without an active invite, or for an active invite the user did not originate
        return when {
            isProfileKid && !isInviteActive -> true
            // An ACTIVE invite whose isOriginator is false or null returns true, while an ACTIVE
            // invite with isOriginator true falls through to false.
            isInviteActive && !isUserBabyOriginator -> true
            else -> false
        }
    }
}
