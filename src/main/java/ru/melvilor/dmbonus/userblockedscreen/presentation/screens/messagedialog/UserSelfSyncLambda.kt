/*
 * Loads the current user off the main thread and prefills the dialog's email and phone, then
 * rebuilds the item list. CancellationException is rethrown so that coroutine cancellation still
 * propagates. Any other failure is reported, a toast is shown, and the fields and state are left
 * unchanged.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.utils.CallerFinder

internal class UserSelfSyncLambda(
    private val viewModel: UserBlockedMessageViewModel,
) {
    suspend operator fun invoke() {
        val userSelf = try {
            withContext(Dispatchers.IO) { viewModel.userRepository.getUserSelfSuspend() }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            viewModel.generalExceptionHandler.reportError(
                throwable = t,
                methodRef = CallerFinder.findCaller(),
                isHandled = true,
                traceToFile = true,
            )

            viewModel.navDialog.showToast("Error load userSelf state")
            return
        }

        when (userSelf) {
            is UserSelf.Authorized -> {
                viewModel.email = userSelf.user.email ?: ""
                // drop(1) removes the first character, so "79001234567" becomes "9001234567". A
                // null phone becomes an empty string.
                viewModel.phone = userSelf.user.phone?.drop(1) ?: ""
                if (viewModel.phone.isNotEmpty()) {
                    viewModel.hasPhone = true
                }
            }
            is UserSelf.Anonymous -> {
                // An anonymous user gets both fields cleared.
                viewModel.email = ""
                viewModel.phone = ""
            }
        }

        // The list is rebuilt with no error arguments, so it shows the new values without error
        // text.
        viewModel.state.value = viewModel.buildItems()
    }

}
