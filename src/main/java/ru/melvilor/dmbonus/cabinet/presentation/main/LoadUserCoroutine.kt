package ru.melvilor.dmbonus.cabinet.presentation.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Loads the current user on the IO dispatcher. A failure shows an error state with a retry action;
 * on success the authorized user is stored and the page is updated.
 */
class LoadUserCoroutine(val viewModel: CabinetMainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fetch runs on Dispatchers.IO and returns a Result, so a failure arrives here as a
        // value, not as a thrown exception.
        val result = withContext(Dispatchers.IO, FetchUserSelf(viewModel))
        val logger = viewModel.exceptionLogger
        val error = result.exceptionOrNull()
        if (error != null) {
            // The error is logged first, then the page switches to an error state whose retry runs
            // loadUser again.
            logger.log(error, CallerFinder.findCaller(), false, true)
            viewModel.pageState.value = RequestState.Error(
                onRetry = LoadUserRetryHandler(
                    0,
                    viewModel,
                    CabinetMainViewModel::class.java,
                    "loadUser",
                    "loadUser()V",
                    0,
                ),
            )
        } else {
            val self = result.getOrNull()
            // Any UserSelf that is not Authorized counts as signed out: authorizedUser becomes
            // null and authorizedUserInfo is cleared.
            val authorized = self as? UserSelf.Authorized
            viewModel.authorizedUser = authorized
            if (authorized != null) {
                // The authorized user's details load in a separate coroutine, so updateItems below
                // runs without waiting for them.
                viewModel.viewModelScope.launch(block = AuthorizedUserCoroutine(viewModel))
            } else {
                viewModel.authorizedUserInfo = null
            }
            viewModel.updateItems()
        }
    }

    /** Fetches the current user, wrapping any failure into the result. */
    class FetchUserSelf(val viewModel: CabinetMainViewModel) : suspend (CoroutineScope) -> Result<UserSelf> {

        override suspend fun invoke(scope: CoroutineScope): Result<UserSelf> =
            runCatching { viewModel.userRepository.getUserSelfSuspend() }
    }
}
