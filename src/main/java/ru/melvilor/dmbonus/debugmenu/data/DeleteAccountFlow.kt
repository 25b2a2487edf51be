/*
 * Calls deleteAccount on the IO dispatcher and shows a toast for success or for an error.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteAccountFlow(private val viewModel: DebugMenuData) {
    suspend fun run() {
        val navDialog = viewModel.navDialog
        runCatching {
            // getOrThrow turns a failed Result into an exception, so both thrown errors and failed
            // Results reach the error toast.
            withContext(Dispatchers.IO) {
                viewModel.cabinetDeleteAccountInteractor.deleteAccount()
            }.getOrThrow()
        }
            .onSuccess {
                navDialog.showToast("Аккаунт удален")
            }
            .onFailure {
                navDialog.showToast("Ошибка удаления")
            }
    }
}
