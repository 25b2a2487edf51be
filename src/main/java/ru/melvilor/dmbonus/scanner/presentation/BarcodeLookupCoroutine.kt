/*
 * Runs one barcode search on Dispatchers.IO and turns the outcome into scanner UI effects.
 * Cancellation clears the loading state and is rethrown. Any other failure is reported and shown
 * as a general error. A success hands the goods list to ScanResultHandler after a short animation.
 * The loading flag is a shared Ref, so the caller sees it cleared on every outcome.
 */
package ru.melvilor.dmbonus.scanner.presentation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class BarcodeLookupCoroutine(
    private val presenter: ScannerViewModel,
    private val barcode: String,
    private val loadingFlag: Ref.BooleanRef
) {
    suspend fun lookup() {
        val exceptionHandler = presenter.generalExceptionHandlerDelegate
        // runCatching also catches CancellationException, which is why the first check below has
        // to rethrow it.
        val result = runCatching {
            withContext(Dispatchers.IO) { presenter.scannerInteractor.searchGoods(barcode) }
        }
        result.exceptionOrNull()?.let {
            if (it is CancellationException) {
                loadingFlag.element = false
                presenter.loading.value = false
                throw it
            }
        }
        result.exceptionOrNull()?.let { error ->
            exceptionHandler.reportError(error, CallerFinder.findCaller(), true, true)
        }
        if (result.isSuccess) {
            val list = result.getOrThrow()
            loadingFlag.element = false
            presenter.loading.value = false
            presenter.animationsDelegate.playShortAnimation(ScanResultHandler(presenter, list), true)
        }
        result.exceptionOrNull()?.let {
            ScannerViewModel.stopAutoScanAndLaunch(presenter)
            presenter.animationsDelegate.playShortAnimation({
                presenter.vibrationDelegate.vibrateError()
                presenter.nav.showSnackbarText(presenter.resManager.getString(R.string.general_error), false)
            }, true)
            loadingFlag.element = false
            presenter.loading.value = false
        }
    }
}
