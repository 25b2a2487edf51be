package ru.melvilor.dmbonus.cabinet.presentation.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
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
        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.generalExceptionHandlerDelegate.reportError(error, CallerFinder.findCaller(), false, true)
            val retry = LoadUserRetryHandler(
                0,
                viewModel,
                CabinetMainViewModel::class.java,
                "loadUser",
                "loadUser()V",
                0,
            )
            viewModel.pageStateHolder.showError(viewModel.resManager) { retry() }
        } else {
            val authorized = result.getOrNull() as? UserSelf.Authorized
            viewModel.authorizedUser = authorized
            // The counters need the user's id, so they load once the user is known.
            if (authorized != null) {
                viewModel.loadData()
            }
            viewModel.buildItems()
        }
    }

    class FetchUserSelf(val viewModel: CabinetMainViewModel) : suspend (CoroutineScope) -> Result<UserSelf> {

        override suspend fun invoke(scope: CoroutineScope): Result<UserSelf> =
            runCatching { viewModel.userRepository.getUserSelfSuspend() }
    }
}
