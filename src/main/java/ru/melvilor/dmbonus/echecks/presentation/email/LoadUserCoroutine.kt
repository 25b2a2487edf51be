/*
 * Fetches the current user on Dispatchers.Default and, on success, stores it in the view model,
 * copies its email into the input text (empty if null) and rebuilds the screen items.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.Logger

class LoadUserCoroutine(private val viewModel: ECheckEmailViewModel) {

    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.Default) { LoadUserFetchCoroutine(viewModel)() }
        }.onSuccess { user ->
            viewModel.currentUser = user
            viewModel.email = user.user?.email.orEmpty()
            viewModel.buildScreenItems()
        }.onFailure {
            Logger.Priority.LOW
        }
    }
}
