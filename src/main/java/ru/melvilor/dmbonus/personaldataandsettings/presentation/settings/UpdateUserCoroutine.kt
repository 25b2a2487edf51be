/*
 * Turns off digital cheques for the signed-in user and refreshes the settings list. On the IO
 * dispatcher it awaits the current user, then awaits saving a copy with digitalChequesEnabled set
 * to false.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class UpdateUserCoroutine(private val viewModel: PersonalDataSettingsViewModel) {

    suspend operator fun invoke() {
        val errorHandler = viewModel.exceptionHandlerDelegate
        runCatching {
            withContext(Dispatchers.IO) {
                // Load the current user, clear the flag and save the changed copy
                val authorized = viewModel.userRepository.getUserSelf().await()
                viewModel.userRepository.updateUserSelf(
                    authorized.copy(user = authorized.user.copy(digitalChequesEnabled = false))
                ).await()
            }
        }
            .onFailure {
                // A failure of either call reaches this handler first, then the error toast below,
                // while onSuccess is skipped.
                errorHandler.handleException(it, CallerFinder.findCaller(), false, true)
            }
            .onSuccess {
                // it is the value returned by the update call; access is updated before the items
                // are rebuilt.
                viewModel.updateDigitalChequesAccess(user = it)
                viewModel.rebuildItems()
            }
            .onFailure {
                viewModel.navigator.showToast(
                    viewModel.resManager.getString(R.string.general_toast_error),
                    true,
                )
            }
    }
}
