/*
 * Accepts the invite on the IO dispatcher, captures the outcome as a Result, then updates view
 * model state. On success it stores the family and shows an already-in-family status whose button
 * opens the remove-family dialog. On failure it resets to idle and surfaces the parsed HTTP reason
 * and message.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.findCaller

internal suspend fun FamilyViewModel.fetchFamily(
    familyPhoneNumber: String?,
    analyticsIsNewFamily: Boolean
) {
    val result: Result<FamilyModel> = try {
        Result.success(withContext(Dispatchers.IO) { acceptInviteAndRefresh() })
    } catch (error: Throwable) {
        // Cancellation is rethrown so the coroutine stops normally instead of being reported and
        // turned into a failure.
        if (error is CancellationException) throw error
        errorReporter.reportError(error, findCaller(), false, true)
        Result.failure(error)
    }
    result.onSuccess { familyModel ->
        family = familyModel
        val status: FamilyViewModel.InviteStatus =
            if (familyModel.isOriginator) {
                FamilyViewModel.InviteStatus.ALREADY_IN_THE_FAMILY_ORIGINATOR
            } else {
                FamilyViewModel.InviteStatus.ALREADY_IN_THE_FAMILY
            }
        showInviteStatus(
            status,
            familyPhoneNumber,
            analyticsIsNewFamily,
            onButtonClick = RemoveFamilyDialogFunction(this)
        )
        // Confetti is shown only while the flag is not stored yet
        if (!prefs.contains("CONFFETI_IS_SHOWED_KEY")) {
            setRequestState(RequestState.Idle, true)
        } else {
            setRequestState(RequestState.Idle, false)
        }
    }
    result.onFailure { error ->
        setRequestState(RequestState.Idle, null)
        // parseHttpError may yield null, and then both the phone error and the message are set to
        // null.
        val httpError = errorMapper.parseHttpError(error)
        setPhoneError(httpError?.reason)
        setErrorMessage(httpError?.error)
    }
}
