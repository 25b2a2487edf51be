/*
 * Handles a delete-address click by deleting the address held in the Edit state through the
 * addresses interactor. The request is built with applyIoToMainCompletable and handleCompletable
 * with the general exception handler. Loading is switched on when the request is subscribed, and
 * popBackFalseAlt runs in doFinally. Errors go to DeleteAddressErrorHandler. On success the screen
 * is popped and a snackbar shows the formatted deleted address. The subscription is passed to
 * safeSubscribe together with the deleteDisposable property.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.exceptionshandler.handleCompletable
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.zoo.R

internal class OnDeleteAddressClick(private val viewModel: EditAddressViewModel) : () -> Unit {
    override fun invoke() {
        // Clicks are ignored while any request is in progress, so a second delete cannot start
        // over a running one.
        if (!viewModel.requestState.isProgress()) {
            viewModel.hideKeyboardAction.emitUnitEvent()
            // In any state other than Edit there is no address to delete, so the click ends here
            // after the keyboard has already been hidden.
            val address = (viewModel.editState as? EditAddressState.Edit)?.address ?: return
            viewModel.safeSubscribe(viewModel::deleteDisposable) {
                // doFinally runs popBackFalseAlt after completion, after an error, or after
                // disposal, so it is not tied to either outcome.
                viewModel.userAddressesInteractor.deleteAddress(address).applyIoToMainCompletable()
                    .handleCompletable(viewModel.generalExceptionHandlerDelegate)
                    .doOnSubscribe { viewModel.setLoading(isLoading = true) }
                    .doFinally { viewModel.popBackFalseAlt() }
                    .subscribeBy(
                        onError = DeleteAddressErrorHandler(viewModel),
                        onComplete = {
                            viewModel.navigator.pop()
                            viewModel.navigator.showSnackbarText(
                                viewModel.resourceManager.getString(R.string.cabinet_delete_address_success, viewModel.userAddressFormatter.formatUserAddress(address)),
                                false,
                            )
                        }
                    )
            }
        }
    }
}
