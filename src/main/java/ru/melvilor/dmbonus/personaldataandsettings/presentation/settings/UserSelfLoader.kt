/*
 * Saves the user's digital-receipts choice and refreshes the settings screen from the result. load
 * copies the authorized user with the new flag, stores it, and awaits the repository update on the
 * IO dispatcher. runCatching captures any exception instead of passing it to the caller.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

private class UserSelfLoader(
    private val viewModel: PersonalDataSettingsViewModel,
    private val onlyDigitalCheques: Boolean,
    private val isRefresh: Boolean
) {

    suspend fun load() {
        runCatching {
            withContext(Dispatchers.IO) {
                val currentUser = viewModel.authorizedUser?.user
                    ?.let { it.copy(email = viewModel.authorizedUser?.user?.email, onlyDigitalCheques = onlyDigitalCheques) }
                val newValue = currentUser?.let { viewModel.authorizedUser?.copy(user = it) }
                viewModel.authorizedUser = newValue
                // With no authorized user the block yields null, and the success path then runs
                // with that null.
                if (null == newValue) return@withContext null
                viewModel.userRepository.updateUser(newValue).await()
            }
        }
            .onFailure { viewModel.exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true) }
            .onSuccess {
                viewModel.authorizedUser = it
                // Only an explicit true counts; a null user or flag gives false.
                viewModel.receiveReceiptsEnabled = viewModel.authorizedUser?.user?.onlyDigitalCheques == true
                if (isRefresh) viewModel.eventChannel.d(true) else viewModel.receiveReceipts = true
                viewModel.rebuildItems()
            }
            .onFailure {
                PersonalDataSettingsViewModel.DEFAULT_VALUE
                viewModel.rebuildItems()
                viewModel.navigator.showToast(viewModel.resManager.getString(R.string.general_toast_error), true)
            }
    }
}
