/*
 * Guards the zone lookup so that a failure is reported and logged without stopping the receiving
 * method from being saved.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.utils.caller
import ru.melvilor.dmbonus.utils.logException

// Resolves the delivery zone on the IO dispatcher, reports any failure, then saves the selection either way
internal suspend fun saveDeliveryZone(
    viewModel: DeliverySelectionViewModel,
    address: UserAddressModel?,
    store: Store?,
) {
    // runCatching catches any Throwable from the IO block, including cancellation, so control
    // still reaches the save below.
    runCatching {
        withContext(Dispatchers.IO) {
            // resolveDeliveryZone takes store first and address second, the reverse of this
            // function's parameters.
            viewModel.resolveDeliveryZone(store, address)
        }
    }
        .onFailure {
            // caller() supplies the message, the network-error option is off and support mail is
            // on.
            viewModel.generalExceptionHandler.reportError(error = it, message = caller(), withNetworkError = false, withSupportMail = true)
            logException(it)
        }
    viewModel.saveReceivingMethod()
}
