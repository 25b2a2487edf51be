/*
 * Loads a receipt by its id: it sets the loading state to Progress, stores the result in cheque
 * and then redraws the screen. On any failure it reports the error, shows an error snackbar,
 * closes the screen and returns without redrawing.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal suspend fun ChequeViewModel.ChequeLoad(chequeId: String) {
    try {
        loadingState.value = RequestState.Progress()

        cheque = repository.loadChequeDetails(chequeId)
    } catch (t: Throwable) {
        errorHandler.reportError(t, CallerFinder.findCaller(), skipReport = false, sendBugsnag = true)
        navigation.showSnackbarText(
            resManager.getString(R.string.general_toast_error),
            isSuccess = false,
        )
        navigation.pop()
        return
    }

    refreshScreen()
}
