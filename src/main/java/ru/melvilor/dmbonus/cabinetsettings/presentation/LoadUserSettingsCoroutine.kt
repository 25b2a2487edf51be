/*
 * Applies the digital-receipts choice to the authorized user. The view model's user is changed
 * first, then sent through the user repository on the IO dispatcher. Afterwards it is either
 * replaced by the repository's answer or rolled back to the saved copy, and the settings items are
 * rebuilt in both cases.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class LoadUserSettingsCoroutine(
    private val viewModel: CabinetSettingsViewModel,
    private val global: Boolean
) {
    suspend operator fun invoke() {
        val previousUser = viewModel.authorizedUser
        runCatching {
            withContext(Dispatchers.IO) {
                val userBundle = viewModel.authorizedUser?.user?.let {
                    viewModel.authorizedUser?.copy(
                        user = it.copy(
                            email = viewModel.authorizedUser?.user?.email,
                            onlyDigitalCheques = global
                        )
                    )
                }
                // Set before the request. On failure the previous value is restored.
                viewModel.authorizedUser = userBundle
                // A missing user gives null, and so does a result that is not UserSelf.Authorized;
                // the success branch then stores that null as authorizedUser.
                return@withContext userBundle?.let { viewModel.userRepository.observeAuthorizedUser(it).await() as? UserSelf.Authorized }
            }
        }.onSuccess {
            viewModel.authorizedUser = it
            // Only an explicit true counts, so a null user or flag leaves receiveReceipts false.
            viewModel.receiveReceipts = it?.user?.onlyDigitalCheques == true

            // The global choice is reported through eventChannel with tryEmit, which does not
            // suspend; the local one only sets electronicReceiptsFlag.
            if (global) {
                viewModel.eventChannel.tryEmit(true)
            } else {
                viewModel.electronicReceiptsFlag = true
            }

            viewModel.rebuildItems()
        }.onFailure {
            viewModel.authorizedUser = previousUser
            // runCatching also catches cancellation, so the rollback runs first and the exception
            // is then rethrown; the coroutine still cancels and no error toast is shown.
            if (it is CancellationException) throw it
            // Rebuilt on failure too, so items reflect the restored authorizedUser.
            viewModel.exceptionHandlerDelegate.handle(it, CallerFinder.find(), true, true)
            viewModel.rebuildItems()
            viewModel.navDialog.showToast(viewModel.resManager.getString2(R.string.general_toast_error))
        }
    }
}
