/*
 * Deletes the pending invite on the IO dispatcher, then finishes by running the given callback or
 * popping navigation. A failure is kept and handled after runCatching: it is reported with an
 * error screen, the request state goes back to idle, and the parsed reason and message are shown.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

class DeleteInviteAction(
    private val viewModel: FamilyViewModel,
    private val onSuccess: (() -> Unit)?,
) {
    suspend operator fun invoke() {
        var error: Throwable? = null
        runCatching {
            withContext(Dispatchers.IO) {
                viewModel.familyRepository.deleteInvite()
            }
        }.onSuccess {
            // Navigation pops only when no callback was given, because the callback's Unit result
            // is non-null.
            onSuccess?.invoke() ?: viewModel.navigation.pop()
        }.onFailure {
            // Rethrowing keeps coroutine cancellation from being reported as a failed deletion.
            if (it is CancellationException) throw it
            error = it
        }
        error?.let {
            viewModel.exceptionHandler.reportError(
                exception = it,
                caller = CallerFinder.findCaller(),
                showSnack = false,
                showErrorFragment = true,
            )
            viewModel.updateRequestState(RequestState.Idle, null)
            val httpError = viewModel.errorParser.parse(it)
            viewModel.showErrorReason(httpError?.reason)
            viewModel.showError(httpError?.error)
        }
    }
}
