/*
 * Saves the view model's current address. It calls addAddress for the New state or editAddress for
 * the Edit state, subscribes to the returned Completable and hands the disposable to safeSubscribe
 * with saveDisposable. Guards run first: a request already in progress, or a missing street or
 * house, stops the save before the keyboard is hidden. On success the screen is popped and a
 * snackbar shows the formatted address. Rx errors go to AddressConflictHandler.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.exceptionshandler.handleCompletable
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

/**
 * Runs one add-or-edit save of the view model's current address. Any throw other than cancellation
 * before the subscription is made is reported and shown as a general error.
 */
internal class SaveAddressAction(private val viewModel: EditAddressViewModel) {
    suspend operator fun invoke() {
        val generalExceptionHandler = viewModel.generalExceptionHandlerDelegate
        try {
            val address = viewModel.userAddress
            // The progress check comes before validation, so a tap during a save shows no snackbar
            // even if the address is incomplete.
            if (viewModel.requestState.isProgress()) {
                return
            } else if (address.street == null || address.house == null) {
                // Both street and house are needed; for example, a street with a null house shows
                // the choose-address snackbar and nothing is sent.
                viewModel.navigator.showSnackbarText(viewModel.resourceManager.getString(R.string.cabinet_edit_address_choose_address), false)
                return
            }
            viewModel.hideKeyboardAction.emitUnitEvent()
            // Only the interactor call that builds the Completable runs on IO; the subscription
            // below happens back in the caller's context.
            val flow = withContext(Dispatchers.IO) {
                // Throws from addAddress or editAddress reach the outer catch, not
                // AddressConflictHandler, which only sees errors emitted by the Completable.
                when (viewModel.editState) {
                    is EditAddressState.New -> viewModel.userAddressesInteractor.addAddress(address)
                    is EditAddressState.Edit -> viewModel.userAddressesInteractor.editAddress(address)
                }
            }
            // handleCompletable is applied after doOnSubscribe and doFinally here. The
            // subscription starts at this line, and safeSubscribe below only receives the existing
            // disposable.
            val disposable = flow.applyIoToMainCompletable()
                .doOnSubscribe { viewModel.setLoading(isLoading = true) }
                .doFinally { viewModel.popBackFalseAlt() }
                .handleCompletable(generalExceptionHandler)
                .subscribeBy(
                    onError = { AddressConflictHandler(viewModel).invoke(it) },
                    onComplete = {
                        viewModel.navigator.pop()
                        viewModel.navigator.showSnackbarText(viewModel.resourceManager.getString(R.string.cabinet_edit_address_success, viewModel.userAddressFormatter.formatUserAddress(address)), false)
                    }
                )
            viewModel.safeSubscribe(viewModel::saveDisposable) { disposable }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine can stop; only other throws are reported
            // as errors.
            if (t is CancellationException) throw t
            generalExceptionHandler.reportError(t, CallerFinder.find(), false, true)
            viewModel.showGeneralError()
        }
    }
}
