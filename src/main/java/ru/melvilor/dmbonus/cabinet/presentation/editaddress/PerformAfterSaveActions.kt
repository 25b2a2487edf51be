/*
 * Reloads the required address on Dispatchers.IO. Only if that succeeds are the two after-save
 * exchanger keys set to true.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder

internal class PerformAfterSaveActions(private val presenter: EditAddressViewModel) {
    suspend operator fun invoke() {
        val generalExceptionHandler = presenter.generalExceptionHandlerDelegate
        try {
            withContext(Dispatchers.IO) {
                presenter.requiredAddressInteractor.loadRequiredAddress()
            }
        } catch (t: Throwable) {
            generalExceptionHandler.reportError(t, CallerFinder.find(), false, true)
            // On any throw the error is reported and the method returns early, so neither
            // exchanger key is written.
            return
        }
        presenter.exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION")

        presenter.exchanger.setValueForKey(true, "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST")
    }
}
