/*
 * Saves the chosen store through the required-address interactor on the IO dispatcher, showing
 * loading on the select buttons during the save, and then completes the receiving method with that
 * store.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class SelectStoreJob(
    private val viewModel: UserAddressMapStore,
    private val store: Store
) {
    suspend fun select() {
        try {
            viewModel.setSelectButtonsLoading(true)
            withContext(Dispatchers.IO) {
                viewModel.requiredAddressInteractor.selectStore(store)
            }
        } catch (e: Throwable) {
            // On failure the loading flag is cleared, the error is reported and logged, and the
            // early return skips completing the receiving method.
            viewModel.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), true, true)
            viewModel.setSelectButtonsLoading(false)
            AppLogger.logException(e)
            return
        }
        // Reached only after a successful save.
        viewModel.setSelectButtonsLoading(false)
        viewModel.applyStoreAddressAndExitInteractor.completeReceivingMethod(store)
    }
}
