/*
 * Saves the entered email to the authorized user. On success it closes the screen with a thanks
 * snackbar; on failure it reports the error and shows a generic error snackbar.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal suspend fun EnterEmailViewModel.submitEmail() {
    runCatching {
        // Only the repository call waits on IO; the later state updates run back on the caller's
        // context.
        withContext(Dispatchers.IO) {
            // update user email
            currentUser?.user
                ?.let { it.copy(email = email, emailConfirmed = true) }
                ?.let { updatedUser -> currentUser?.copy(user = updatedUser) }
                ?.let { updatedUser ->
                    userRepository.observeAuthorizedUser(updatedUser)
                        .await()
                }
            // Also set when currentUser is null, because the null chain just skips the repository
            // call.
            isEmailUpdated = true
        }
    }.onFailure {
        // Rethrowing keeps cancellation from counting as an error, and it also skips the second
        // onFailure.
        if (it is CancellationException) throw it
        errorHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true)
    }.onSuccess {
        requestState = RequestState.Idle
        renderState(false)
        nav.pop()
        nav.showSnackbar(
            resManager.getString(R.string.receipts_thanks_for_get_checkes),
            null,
            true
        )
    }.onFailure {
        // Runs after the reporting handler above.
        requestState = RequestState.Idle
        renderState(false)
        nav.showSnackbarText(
            resManager.getString(R.string.general_toast_error),
            true
        )
    }
}
