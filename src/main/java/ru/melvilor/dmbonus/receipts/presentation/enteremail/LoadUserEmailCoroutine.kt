/*
 * Loads the signed-in user on the IO dispatcher. On success it stores the user and their email in
 * the view model and renders with true. On failure it reports the error through the error handler
 * and renders with false.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.utils.CallerFinder

internal class LoadUserEmailCoroutine(
    private val viewModel: EnterEmailViewModel
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val result = runCatching {
            val authorized = withContext(Dispatchers.IO) {
                viewModel.userRepository.getUserSelfSingle().await()
            }
            // A result that is not Authorized makes this cast throw, and runCatching turns that
            // into a reported failure.
            authorized as UserSelf.Authorized
        }.onFailure {
            // Cancellation is rethrown so a cancelled load stops instead of being reported.
            if (it is CancellationException) throw it
            viewModel.errorHandlerDelegate.reportError(
                throwable = it,
                methodRef = CallerFinder.findCaller(),
                isHandled = true,
                traceToFile = true
            )
        }
        if(result.isSuccess) {
            val authorized = result.getOrThrow()
            // A user without an email leaves the field empty.
            val email = authorized.user.email ?: ""
            viewModel.currentUser = authorized
            viewModel.email = email
            viewModel.renderState(true)
        }
        if(result.exceptionOrNull() != null) {
            viewModel.renderState(false)
        }
    }
}
