/*
 * Runs the repository's revokeInvite call off the main thread and turns the outcome into screen
 * updates on the view model. On success it reloads the family state; on failure it reports the
 * error and shows its mapped reason and message. Either way the request state returns to Idle.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.model.error.HttpError
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

class FamilyLoadCoroutine(
    private val viewModel: FamilyViewModel
) {

    suspend fun load() {
        val result: Result<FamilyModel> = try {
            // Only the repository call runs on the IO dispatcher; the callbacks below run on the
            // caller's context.
            Result.success(withContext(Dispatchers.IO) { viewModel.repository.revokeInvite() })
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being treated as
            // a failed request.
            if (e is CancellationException) throw e
            viewModel.errorReporter.report(e, CallerFinder.find(), true, true)
            Result.failure(e)
        }
        result
            .onSuccess {
                viewModel.onFamilyLoaded()
                viewModel.updateRequestState(RequestState.Idle, null)
            }
            .onFailure {
                viewModel.updateRequestState(RequestState.Idle, null)
                // If the mapper yields null, both show calls below receive null.
                val httpError: HttpError? = viewModel.httpErrorMapper.map(it)
                viewModel.showReason(httpError?.reason)
                viewModel.showErrorMessage(httpError?.error)
            }
    }
}
